/*
 * Refreshes the display and mirrors it into the input field: it first runs the shared updateText
 * closure, which rewrites this.text, and only then reads this.text and assigns it to
 * this.input.text.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_numInput$postInit extends ZeroArgFunction {
	LuaValue env;

	static final LuaValue UPDATE_TEXT = LuaString.valueOf("updateText");
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue INPUT = LuaString.valueOf("input");
	static final LuaValue TEXT = LuaString.valueOf("text");

	@Override
	public final LuaValue call() {
		LuaValue updateText = env.get(UPDATE_TEXT);
		updateText.call();

		// copy the formatted text into the input widget
		LuaValue input = env.get(THIS);
		input = input.get(INPUT);
		LuaValue text = env.get(THIS);
		text = text.get(TEXT);

		input.set(TEXT,text);
		return NONE;
	}
}
