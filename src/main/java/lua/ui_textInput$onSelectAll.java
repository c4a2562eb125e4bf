/*
 * Asks the editor component held under input on the object at this to fire selectAll through the
 * editor's own fireEvent. This handler targets the child editor, not _parent as the editing
 * handlers do.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_textInput$onSelectAll extends ZeroArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_FIRE_EVENT = LuaString.valueOf("fireEvent");
	static final LuaValue KEY_SELECT_ALL = LuaString.valueOf("selectAll");

	public final LuaValue call() {
		LuaValue self, input, fireEvent;
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		fireEvent = input.get(KEY_FIRE_EVENT);
		fireEvent.call(KEY_SELECT_ALL);
		return LuaValue.NONE;
	}

}
