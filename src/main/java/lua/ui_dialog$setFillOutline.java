/*
 * Passes a fillOutline flag to the "f" entry of this.frame; the dialog-level fillOutline field set
 * in ui_dialog is not updated, and no values are returned.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_dialog$setFillOutline extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");

	@Override
	public final LuaValue call(LuaValue fillOutline) {
		env.get(THIS).get(FRAME).get(F).set(FILL_OUTLINE, fillOutline);
		return NONE;
	}
}
