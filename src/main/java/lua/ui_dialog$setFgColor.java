/*
 * Passes a foreground color to the "f" entry of this.frame by setting its fgColor; the dialog's
 * own fgColor field is left as it was, and no values are returned.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_dialog$setFgColor extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");

	@Override
	public final LuaValue call(LuaValue fgColor) {
		env.get(THIS).get(FRAME).get(F).set(FG_COLOR, fgColor);
		return NONE;
	}
}
