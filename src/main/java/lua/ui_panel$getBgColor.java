/*
 * Lua getter that returns the bgColor held by the frame of the object under this in the shared
 * env.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_panel$getBgColor extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
			
	/**
	 * Resolves this and frame on every call.
	 */
	public final LuaValue call() {
		LuaValue self = env.get(ui_panel$getBgColor.THIS);
		LuaValue frame = self.get(ui_panel$getBgColor.FRAME);
		LuaValue bgColor = frame.get(ui_panel$getBgColor.BG_COLOR);
		
		return bgColor;
	}
}
