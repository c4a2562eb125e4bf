/*
 * Writes the label's text field without firing a layout event, so positions stay as they are until
 * something else requests layout; getText reads back the same field.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_pushButton$setText extends OneArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue BUTTON_LABEL = LuaString.valueOf("buttonLabel");
	final static LuaValue TEXT = LuaString.valueOf("text");

	public ui_pushButton$setText() {super();}

	@Override
	public final LuaValue call(LuaValue text) {
		// this.buttonLabel.text = $text;
		LuaValue self = env.get(THIS);
		LuaValue buttonLabel = self.get(BUTTON_LABEL);
		buttonLabel.set(TEXT, text);
		return NONE;
	}

}
