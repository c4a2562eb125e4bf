/*
 * Lua setter that stores a new bgColor on this.frame through the shared env.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_panel$setBgColor extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	
	/**
	 * Accepts any value, nil included, and returns no values.
	 */
	public final LuaValue call(LuaValue bgColor) {
		LuaValue self = env.get(THIS);
		LuaValue frame = self.get(FRAME);
		frame.set(BG_COLOR, bgColor);
		
		return LuaValue.NONE;
	}

}
