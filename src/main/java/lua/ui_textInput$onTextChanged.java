/*
 * Typing handler: it copies each changed text into the _parent of the object at this, but only
 * while that parent's notifyTypingChanges flag is truthy.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$onTextChanged extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
	static final LuaValue KEY_NOTIFY_TYPING_CHANGES = LuaString.valueOf("notifyTypingChanges");
	static final LuaValue KEY_TEXT = LuaString.valueOf("text");

	public final LuaValue call(LuaValue text) {
		LuaValue self, parent, notify;
		self = env.get(KEY_THIS);
		parent = self.get(KEY_PARENT);
		notify = parent.get(KEY_NOTIFY_TYPING_CHANGES);
		// toboolean treats nil and false as false, so a parent without the flag ignores
		// keystrokes. The text then reaches the parent only through onConfirmed.
		if (notify.toboolean()) {
			self = env.get(KEY_THIS);
			parent = self.get(KEY_PARENT);
			parent.set(KEY_TEXT, text);
		}
		return LuaValue.NONE;
	}

}
