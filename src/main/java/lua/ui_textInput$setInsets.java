/*
 * Hands the insets table to the editor under input only. The insets field on the object at this,
 * which setPosition and getPreferredSize read, is left as it was.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setInsets extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_INSETS = LuaString.valueOf("insets");

	public final LuaValue call(LuaValue insets) {
		LuaValue self, input;
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		input.set(KEY_INSETS, insets);
		return LuaValue.NONE;
	}

}
