/*
 * Saves the unit on this and calls updateText; the unit appears in this.text only while not
 * editing, appended after a single space, as in "12.5 m".
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_numInput$setUnit extends OneArgFunction {

	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue UNIT = LuaString.valueOf("unit");
	static final LuaValue UPDATE_TEXT = LuaString.valueOf("updateText");

	@Override
	public final LuaValue call(LuaValue unit) {
		LuaValue self = env.get(THIS);
		self.set(UNIT, unit);

		LuaValue updateText = env.get(UPDATE_TEXT);
		updateText.call();

		return NONE;
	}
}
