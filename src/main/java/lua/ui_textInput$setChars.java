/*
 * Stores the given chars value on the editor under input of the object at this. getChars reads
 * this same editor field back; the value is passed as given.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setChars extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_CHARS = LuaString.valueOf("chars");

	public final LuaValue call(LuaValue chars) {
		LuaValue self, input;
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		input.set(KEY_CHARS, chars);
		return LuaValue.NONE;
	}

}
