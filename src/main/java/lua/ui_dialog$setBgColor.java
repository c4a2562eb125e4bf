/*
 * Passes a background color to the "f" entry of this.frame by setting its bgColor; the dialog's
 * own bgColor field is left as it was, and no values are returned.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_dialog$setBgColor extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");

	@Override
	public final LuaValue call(LuaValue bgColor) {
		env.get(THIS).get(FRAME).get(F).set(BG_COLOR, bgColor);
		return NONE;
	}
}
