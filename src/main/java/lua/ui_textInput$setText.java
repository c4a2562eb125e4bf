/*
 * Changes the widget's text only when it differs from the stored value. It updates text on the
 * object at this, copies it into the editor under input, then fires textChanged through this
 * object's own fireEvent.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setText extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_TEXT = LuaString.valueOf("text");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_FIRE_EVENT = LuaString.valueOf("fireEvent");
	static final LuaValue KEY_TEXT_CHANGED = LuaString.valueOf("textChanged");

	public final LuaValue call(LuaValue text) {
		LuaValue self, current, input, fireEvent;
		self = env.get(KEY_THIS);
		current = self.get(KEY_TEXT);
		// eq_b uses Lua equality, so passing the same string again writes nothing and fires no
		// event. This keeps repeated calls from producing duplicate notifications.
		if (!current.eq_b(text)) {
			self = env.get(KEY_THIS);
			self.set(KEY_TEXT, text);
			self = env.get(KEY_THIS);
			input = self.get(KEY_INPUT);
			input.set(KEY_TEXT, text);
			self = env.get(KEY_THIS);
			fireEvent = self.get(KEY_FIRE_EVENT);
			fireEvent.call(KEY_TEXT_CHANGED, text);
		}
		return LuaValue.NONE;
	}

}
