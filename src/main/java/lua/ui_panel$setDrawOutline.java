/*
 * Lua setter writing the drawOutline flag onto this.frame, the table read back by getDrawOutline.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_panel$setDrawOutline extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	
	/**
	 * The value is stored as given, with no boolean conversion.
	 */
	public final LuaValue call(LuaValue drawOutline) {
		LuaValue self = env.get(THIS);
		LuaValue frame = self.get(FRAME);
		frame.set(DRAW_OUTLINE, drawOutline);
		
		return LuaValue.NONE;
	}
}
