/*
 * Recomputes the widget's colors from the color fields on the object at this and pushes them onto
 * its child components. The focus frame always receives focusColor. The editor text and the input
 * frame's outline and background then depend on enabled, and while enabled also on mouseOver. The
 * hover handlers and setEnabled, setFocused, setFgColor and setValid all rerun it after changing
 * state. It only reads stored fields, so repeated calls with the same state produce the same
 * colors.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_textInput$setColors extends ZeroArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_FOCUSED_FRAME = LuaString.valueOf("focusedFrame");
	static final LuaValue KEY_FOCUS_COLOR = LuaString.valueOf("focusColor");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	static final LuaValue KEY_INPUT_FRAME = LuaString.valueOf("inputFrame");
	static final LuaValue KEY_DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
	static final LuaValue KEY_DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
	static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue KEY_TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue KEY_MOUSE_OVER = LuaString.valueOf("mouseOver");
	static final LuaValue KEY_HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");

	public final LuaValue call() {
		LuaValue self, target, source, color, flag;
		self = env.get(KEY_THIS);
		target = self.get(KEY_FOCUSED_FRAME);
		source = env.get(KEY_THIS);
		color = source.get(KEY_FOCUS_COLOR);
		// This is set before the enabled test, so the focus frame keeps focusColor in both
		// branches. Whether that frame is shown is decided by setFocused, not here.
		target.set(KEY_FG_COLOR, color);
		self = env.get(KEY_THIS);
		flag = self.get(KEY_ENABLED);
		// Enabled branch: the editor text gets textColor and the input frame outline gets fgColor.
		// A nil or false enabled takes the disabled branch instead.
		if (flag.toboolean()) {
			self = env.get(KEY_THIS);
			target = self.get(KEY_INPUT);
			source = env.get(KEY_THIS);
			color = source.get(KEY_TEXT_COLOR);
			target.set(KEY_FG_COLOR, color);
			self = env.get(KEY_THIS);
			target = self.get(KEY_INPUT_FRAME);
			source = env.get(KEY_THIS);
			color = source.get(KEY_FG_COLOR);
			target.set(KEY_FG_COLOR, color);
			self = env.get(KEY_THIS);
			flag = self.get(KEY_MOUSE_OVER);
			// The negated test means a nil mouseOver counts as not hovered, giving bgColor. A
			// truthy mouseOver gives highlightColor.
			if (!flag.toboolean()) {
				self = env.get(KEY_THIS);
				target = self.get(KEY_INPUT_FRAME);
				source = env.get(KEY_THIS);
				color = source.get(KEY_BG_COLOR);
				target.set(KEY_BG_COLOR, color);
			} else {
				self = env.get(KEY_THIS);
				target = self.get(KEY_INPUT_FRAME);
				source = env.get(KEY_THIS);
				color = source.get(KEY_HIGHLIGHT_COLOR);
				target.set(KEY_BG_COLOR, color);
			}
		} else {
			// The disabled branch ignores mouseOver and uses the three disabled colors for the
			// editor text, the frame outline and the frame background.
			self = env.get(KEY_THIS);
			target = self.get(KEY_INPUT);
			source = env.get(KEY_THIS);
			color = source.get(KEY_DISABLED_TEXT_COLOR);
			target.set(KEY_FG_COLOR, color);
			self = env.get(KEY_THIS);
			target = self.get(KEY_INPUT_FRAME);
			source = env.get(KEY_THIS);
			color = source.get(KEY_DISABLED_FG_COLOR);
			target.set(KEY_FG_COLOR, color);
			self = env.get(KEY_THIS);
			target = self.get(KEY_INPUT_FRAME);
			source = env.get(KEY_THIS);
			color = source.get(KEY_DISABLED_BG_COLOR);
			target.set(KEY_BG_COLOR, color);
		}
		return LuaValue.NONE;
	}

}
