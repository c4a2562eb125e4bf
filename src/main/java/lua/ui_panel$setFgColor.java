/*
 * Lua setter storing fgColor on this.frame, the same slot getFgColor reads.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_panel$setFgColor extends OneArgFunction {
	LuaValue env;
	
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");

	/**
	 * Uses set, not rawset, so a metatable on the frame can intercept the write.
	 */
	public final LuaValue call(LuaValue fgColor) {
		LuaValue self = env.get(THIS);
		LuaValue frame = self.get(FRAME);
		frame.set(FG_COLOR, fgColor);
		
		return LuaValue.NONE;
	}

}
