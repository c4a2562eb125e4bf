/*
 * Forwards an in-progress edit to the _parent of the object at this by calling its fireEvent with
 * the event name editing and the current text. Nothing is stored on either object.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$onEditing extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
	static final LuaValue KEY_FIRE_EVENT = LuaString.valueOf("fireEvent");
	static final LuaValue KEY_EDITING = LuaString.valueOf("editing");

	public final LuaValue call(LuaValue text) {
		LuaValue self, parent, fireEvent;
		self = env.get(KEY_THIS);
		parent = self.get(KEY_PARENT);
		fireEvent = parent.get(KEY_FIRE_EVENT);
		fireEvent.call(KEY_EDITING, text);
		return LuaValue.NONE;
	}

}
