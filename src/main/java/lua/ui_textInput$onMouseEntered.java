/*
 * Hover-enter handler: it sets mouseOver to true on the object at this, then reruns the setColors
 * function found in env, which picks highlightColor for the input frame background while enabled.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_textInput$onMouseEntered extends TwoArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_MOUSE_OVER = LuaString.valueOf("mouseOver");
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");

	public final LuaValue call(LuaValue pos, LuaValue parentPos) {
		LuaValue self, setColors;
		self = env.get(KEY_THIS);
		self.set(KEY_MOUSE_OVER, LuaValue.TRUE);
		setColors = env.get(KEY_SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}

}
