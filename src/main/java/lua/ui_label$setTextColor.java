/*
 * Stores the new textColor on env.this, then calls env.setColors to recompute fgColor; a disabled
 * label keeps showing disabledTextColor.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_label$setTextColor extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = valueOf("this"),TEXT_COLOR = valueOf("textColor"),SET_COLORS = valueOf("setColors");

	public final LuaValue call(LuaValue textColor) {
		LuaValue value;
		value = env.get(THIS);
		value.set(TEXT_COLOR, textColor);
		value = env.get(SET_COLORS);
		value.call();
		return NONE;
	}

}
