/*
 * Passes pasted contents up to the _parent of the object at this through its fireEvent, under the
 * event name paste. The handler itself changes no field on either object.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$onPaste extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
	static final LuaValue KEY_FIRE_EVENT = LuaString.valueOf("fireEvent");
	static final LuaValue KEY_PASTE = LuaString.valueOf("paste");

	public final LuaValue call(LuaValue contents) {
		LuaValue self, parent, fireEvent;
		self = env.get(KEY_THIS);
		parent = self.get(KEY_PARENT);
		fireEvent = parent.get(KEY_FIRE_EVENT);
		fireEvent.call(KEY_PASTE, contents);
		return LuaValue.NONE;
	}

}
