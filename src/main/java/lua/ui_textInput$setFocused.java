/*
 * Propagates focus to the editor under input and uses the same value as the focusedFrame's visible
 * flag. It then reruns setColors so the focus frame carries focusColor.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setFocused extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_FOCUSED = LuaString.valueOf("focused");
	static final LuaValue KEY_FOCUSED_FRAME = LuaString.valueOf("focusedFrame");
	static final LuaValue KEY_VISIBLE = LuaString.valueOf("visible");
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");

	public final LuaValue call(LuaValue focused) {
		LuaValue self, target, setColors;
		self = env.get(KEY_THIS);
		target = self.get(KEY_INPUT);
		target.set(KEY_FOCUSED, focused);
		self = env.get(KEY_THIS);
		target = self.get(KEY_FOCUSED_FRAME);
		// The focus frame is created hidden, so it appears only while focused is truthy and
		// disappears again on a falsy call.
		target.set(KEY_VISIBLE, focused);
		setColors = env.get(KEY_SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}

}
