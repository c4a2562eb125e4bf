package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Stores the colour on this.frame rather than on the pane itself; getBgColor reads it back from
 * the same place.
 */
public class ui_scrollPane$setBgColor extends OneArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_BG_COLOR = LuaValue.valueOf("bgColor");

	@Override
	public final LuaValue call(LuaValue arg$bgColor) {		
		LuaValue _k0 = env.get(KEY_THIS);
		_k0 = _k0.get(KEY_FRAME);
		_k0.set(KEY_BG_COLOR, arg$bgColor);

        return NONE;
	}

}
