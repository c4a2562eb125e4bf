package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * Fires the clicked event with true on release, not on press, then returns true.
 */
public class ui_sidebarIcon$onMouseReleased extends TwoArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FIRE_EVENT = LuaValue.valueOf("fireEvent");
	final static LuaValue KEY_CLICKED = LuaValue.valueOf("clicked");
	

	@Override
	public final LuaValue call(LuaValue arg$mouseX,LuaValue arg$mouseY) {		
		LuaValue _k0 = env.get(KEY_THIS);
		_k0 = _k0.get(KEY_FIRE_EVENT);
		LuaValue _k1 = KEY_CLICKED;
		LuaValue _k2 = TRUE;
		_k0.call(_k1, _k2);
		_k0 = TRUE;

        return _k0;
	}

}
