/*
 * Applies an enabled flag to both the object at this and its editor under input, then reruns
 * setColors so the text and frame colors match. The flag is stored as given, with no boolean
 * conversion.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setEnabled extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");

	public final LuaValue call(LuaValue enabled) {
		LuaValue self, input, setColors;
		self = env.get(KEY_THIS);
		self.set(KEY_ENABLED, enabled);
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		input.set(KEY_ENABLED, enabled);
		setColors = env.get(KEY_SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}

}
