/*
 * Forwards horizontal alignment to the editor under input. The editor is created with halign -1
 * and valign 0, and only halign can be changed through this call.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setHalign extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_HALIGN = LuaString.valueOf("halign");

	public final LuaValue call(LuaValue halign) {
		LuaValue self, input;
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		input.set(KEY_HALIGN, halign);
		return LuaValue.NONE;
	}

}
