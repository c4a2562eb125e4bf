/*
 * Returns the text field of the buttonLabel child of the table under "this" in env, which is the
 * same field setText writes, so a get after a set yields the stored value.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_pushButton$getText extends ZeroArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue BUTTON_LABEL = LuaString.valueOf("buttonLabel");
	final static LuaValue TEXT = LuaString.valueOf("text");

	public ui_pushButton$getText() {super();}

	@Override
	public final LuaValue call() {
		// return this.buttonLabel.text;
		LuaValue self = env.get(THIS);
		LuaValue buttonLabel = self.get(BUTTON_LABEL);
		LuaValue text = buttonLabel.get(TEXT);
		return text;
	}

}
