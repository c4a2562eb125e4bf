/*
 * Writes the given message, unchanged, into the text field of env.this.messageArea; env.message is
 * left untouched.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_infoDialog$setMessage extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = valueOf("this"),MESSAGE_AREA = valueOf("messageArea"),TEXT = valueOf("text");

	public final LuaValue call(LuaValue message) {
		LuaValue target = env.get(THIS);
		target = target.get(MESSAGE_AREA);
		target.set(TEXT, message);
		return NONE;
	}

}
