/*
 * Handles the mouse entering the icon: it records the current os.clock reading as mouseIn on the
 * "this" object, which draw compares with mouseOut to choose the fade direction.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_sidebarIcon$onMouseEntered extends TwoArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_OS = LuaValue.valueOf("os");
	final static LuaValue KEY_CLOCK = LuaValue.valueOf("clock");
	final static LuaValue KEY_MOUSE_IN = LuaValue.valueOf("mouseIn");
	

	@Override
	public final LuaValue call(LuaValue pos,LuaValue parentPos) {		
		LuaValue self = env.get(KEY_THIS);
		LuaValue now = env.get(KEY_OS);
		now = now.get(KEY_CLOCK);
		now = now.call();
		self.set(KEY_MOUSE_IN, now);

        return NONE;
	}

}
