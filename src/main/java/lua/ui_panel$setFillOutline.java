/*
 * Lua setter that writes fillOutline onto the frame of this, looked up through env on each call.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_panel$setFillOutline extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	
	/**
	 * Returns NONE, so the Lua caller receives no results.
	 */
	public final LuaValue call(LuaValue fillOutline) {
		LuaValue self = env.get(THIS);
		LuaValue frame = self.get(FRAME);
		frame.set(FILL_OUTLINE, fillOutline);
		
		return LuaValue.NONE;
	}
}
