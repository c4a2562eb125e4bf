/*
 * Cancel handler for the editor: it restores the text field of the object at this from its
 * _parent's text, so the abandoned edit is replaced by the parent's last stored value.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$onCanceled extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
	static final LuaValue KEY_TEXT = LuaString.valueOf("text");

	public final LuaValue call(LuaValue text) {
		LuaValue self, source, parent, parentText;
		self = env.get(KEY_THIS);
		source = env.get(KEY_THIS);
		parent = source.get(KEY_PARENT);
		parentText = parent.get(KEY_TEXT);
		self.set(KEY_TEXT, parentText);
		return LuaValue.NONE;
	}

}
