/*
 * Lua getter that yields this.frame.fgColor from the shared env, looked up fresh on each call.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_panel$getFgColor extends ZeroArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
			
	/**
	 * Returns whatever is stored, nil included, without any conversion.
	 */
	public final LuaValue call() {
		LuaValue self = env.get(ui_panel$getFgColor.THIS);
		LuaValue frame = self.get(ui_panel$getFgColor.FRAME);
		LuaValue fgColor = frame.get(ui_panel$getFgColor.FG_COLOR);
		
		return fgColor;
	}
}
