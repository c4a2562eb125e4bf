/*
 * Stores a new foreground color on the object at this and reruns setColors, which copies it to the
 * input frame's outline only while the widget is enabled.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setFgColor extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");

	public final LuaValue call(LuaValue fgColor) {
		LuaValue self, setColors;
		self = env.get(KEY_THIS);
		self.set(KEY_FG_COLOR, fgColor);
		setColors = env.get(KEY_SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}

}
