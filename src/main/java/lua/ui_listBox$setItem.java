/*
 * Writes the given item as the text of the label stored in field l of env.this; env must be
 * assigned before call, which returns no values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_listBox$setItem extends OneArgFunction {
	public final LuaValue call(LuaValue item) {
		// this.l.text = item
		env.get(THIS_KEY).get(LABEL_FIELD_KEY).set(TEXT_KEY, item);

		return LuaValue.NONE;
	}

	LuaValue env;

	static final LuaValue THIS_KEY = LuaString.valueOf("this");
	static final LuaValue LABEL_FIELD_KEY = LuaString.valueOf("l");
	static final LuaValue TEXT_KEY = LuaString.valueOf("text");
}
