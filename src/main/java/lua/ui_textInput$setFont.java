/*
 * Forwards a font value straight to the editor component under input on the object at this. No
 * copy of the font is kept on the widget itself.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setFont extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_FONT = LuaString.valueOf("font");

	public final LuaValue call(LuaValue font) {
		LuaValue self, input;
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		input.set(KEY_FONT, font);
		return LuaValue.NONE;
	}

}
