/*
 * Passes a drawOutline flag to the "f" entry of this.frame; the dialog-level drawOutline field set
 * in ui_dialog is not updated, and no values are returned.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_dialog$setDrawOutline extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");

	@Override
	public final LuaValue call(LuaValue drawOutline) {
		env.get(THIS).get(FRAME).get(F).set(DRAW_OUTLINE, drawOutline);
		return NONE;
	}
}
