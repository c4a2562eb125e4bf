/*
 * Lua getter returning the fillOutline value kept on this.frame, which ui_panel passes as true in
 * the frame settings.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_panel$getFillOutline extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
			
	/**
	 * env must be set before the call, since it is read without a null check.
	 */
	public final LuaValue call() {
		LuaValue self = env.get(ui_panel$getFillOutline.THIS);
		LuaValue frame = self.get(ui_panel$getFillOutline.FRAME);
		LuaValue fillOutline = frame.get(ui_panel$getFillOutline.FILL_OUTLINE);
		
		return fillOutline;
	}
}
