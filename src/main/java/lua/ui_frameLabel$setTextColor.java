/*
 * Stores a new enabled text color and recomputes the foreground color. While the label is
 * disabled, fgColor stays the disabled color until it is enabled again.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_frameLabel$setTextColor extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	
	public final LuaValue call(LuaValue textColor) {
		LuaValue component = this.env.get(THIS);
		// The color is stored as given, with no check on its shape; draw later reads entries 1 to
		// 4 from it.
		component.set(TEXT_COLOR, textColor);
		LuaValue setColors = this.env.get(SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}
}
