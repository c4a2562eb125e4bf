/*
 * Reruns the setColors function kept in env to refresh the widget's colors. setColors reads
 * enabled, mouseOver and the color fields.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setValid extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");

	public final LuaValue call(LuaValue valid) {
		LuaValue setColors;
		setColors = env.get(KEY_SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}

}
