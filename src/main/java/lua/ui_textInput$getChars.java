/*
 * Returns the chars value stored on the editor component held under input of the object at this in
 * env, without copying or converting it.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_textInput$getChars extends ZeroArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_CHARS = LuaString.valueOf("chars");

	public final LuaValue call() {
		LuaValue self, input, chars;
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		chars = input.get(KEY_CHARS);
		return chars;
	}

}
