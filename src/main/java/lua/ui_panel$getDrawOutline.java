/*
 * Lua getter returning the drawOutline flag stored on this.frame, reached through the env table
 * that ui_panel assigns.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_panel$getDrawOutline extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
			
	/**
	 * A nil this or frame makes the lookup raise a Lua indexing error.
	 */
	public final LuaValue call() {
		LuaValue self = env.get(ui_panel$getDrawOutline.THIS);
		LuaValue frame = self.get(ui_panel$getDrawOutline.FRAME);
		LuaValue drawOutline = frame.get(ui_panel$getDrawOutline.DRAW_OUTLINE);
		
		return drawOutline;
	}
}
