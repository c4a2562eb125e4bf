/*
 * Confirm handler for the editor: it writes the confirmed text onto the _parent of the object at
 * this, then fires textConfirmed through that parent with the same text.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$onConfirmed extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
	static final LuaValue KEY_TEXT = LuaString.valueOf("text");
	static final LuaValue KEY_FIRE_EVENT = LuaString.valueOf("fireEvent");
	static final LuaValue KEY_TEXT_CONFIRMED = LuaString.valueOf("textConfirmed");

	public final LuaValue call(LuaValue text) {
		LuaValue self, parent, fireEvent;
		self = env.get(KEY_THIS);
		parent = self.get(KEY_PARENT);
		parent.set(KEY_TEXT, text);
		self = env.get(KEY_THIS);
		parent = self.get(KEY_PARENT);
		fireEvent = parent.get(KEY_FIRE_EVENT);
		// The parent's text is already updated before fireEvent runs. fireEvent receives the event
		// name first and the text second.
		fireEvent.call(KEY_TEXT_CONFIRMED, text);
		return LuaValue.NONE;
	}

}
