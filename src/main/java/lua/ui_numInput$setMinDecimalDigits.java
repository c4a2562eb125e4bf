/*
 * Sets this.minDecimalDigits to the given value and immediately calls updateText, which passes it
 * to formatDecimal as the fourth limit, so the text reflects the new minimum right away.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_numInput$setMinDecimalDigits extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue MIN_DECIMAL_DIGITS = LuaString.valueOf("minDecimalDigits");
	static final LuaValue UPDATE_TEXT = LuaString.valueOf("updateText");

	@Override
	public final LuaValue call(LuaValue minDecimalDigits) {
		LuaValue self = env.get(THIS);
		self.set(MIN_DECIMAL_DIGITS, minDecimalDigits);
		LuaValue updateText = env.get(UPDATE_TEXT);
		updateText.call();
		return NONE;
	}
}
