package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Passes the selection background color straight to the editor under input on the object at this.
 * No copy is kept on the widget, and setColors never sets this color.
 */
public class ui_textInput$setSelectionBgColor extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_SELECTION_BG_COLOR = LuaString.valueOf("selectionBgColor");

	public final LuaValue call(LuaValue selectionBgColor) {
		LuaValue self, input;
		self = env.get(KEY_THIS);
		input = self.get(KEY_INPUT);
		input.set(KEY_SELECTION_BG_COLOR, selectionBgColor);
		return LuaValue.NONE;
	}

}
