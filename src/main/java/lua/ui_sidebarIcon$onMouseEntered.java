package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * Records the entry time from os.clock, the same clock draw reads, so the two can be compared; the
 * mouse coordinates are ignored.
 */
public class ui_sidebarIcon$onMouseEntered extends TwoArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_OS = LuaValue.valueOf("os");
	final static LuaValue KEY_CLOCK = LuaValue.valueOf("clock");
	final static LuaValue KEY_MOUSE_IN = LuaValue.valueOf("mouseIn");
	

	@Override
	public final LuaValue call(LuaValue arg$mouseX,LuaValue arg$mouseY) {		
		LuaValue _k0 = env.get(KEY_THIS);
		LuaValue _k1 = env.get(KEY_OS);
		_k1 = _k1.get(KEY_CLOCK);
		_k1 = _k1.call();
		_k0.set(KEY_MOUSE_IN, _k1);

        return NONE;
	}

}
