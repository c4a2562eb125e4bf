/*
 * Rebuilds this.text from this.value by calling xjet.math.formatDecimal with the two max and two
 * min digit limits, then picks one of two forms depending on this.editing. The setters, postInit
 * and onEditing all call it after changing a property, and it reads every input from this on each
 * call.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_numInput$updateText extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue FORMAT_DECIMAL = LuaString.valueOf("formatDecimal");
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue VALUE = LuaString.valueOf("value");
	static final LuaValue MAX_DECIMAL_DIGITS = LuaString.valueOf("maxDecimalDigits");
	static final LuaValue MAX_FRACTION_DIGITS = LuaString.valueOf("maxFractionDigits");
	static final LuaValue MIN_DECIMAL_DIGITS = LuaString.valueOf("minDecimalDigits");
	static final LuaValue MIN_FRACTION_DIGITS = LuaString.valueOf("minFractionDigits");
	static final LuaValue EDITING = LuaString.valueOf("editing");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue EMPTY = LuaString.valueOf("");
	static final LuaValue TEXT = LuaString.valueOf("text");
	static final LuaValue SPACE = LuaString.valueOf(" ");
	static final LuaValue UNIT = LuaString.valueOf("unit");

	@Override
	public final LuaValue call() {
		LuaValue formatDecimal = env.get(XJET).get(MATH).get(FORMAT_DECIMAL);
		LuaValue value = env.get(THIS).get(VALUE);
		LuaValue maxDecimalDigits = env.get(THIS).get(MAX_DECIMAL_DIGITS);
		LuaValue maxFractionDigits = env.get(THIS).get(MAX_FRACTION_DIGITS);
		LuaValue minDecimalDigits = env.get(THIS).get(MIN_DECIMAL_DIGITS);
		LuaValue minFractionDigits = env.get(THIS).get(MIN_FRACTION_DIGITS);

		// Argument order is value, maxDecimalDigits, maxFractionDigits, minDecimalDigits,
		// minFractionDigits; only the first return value is kept.
		LuaValue formatted=formatDecimal.invoke(varargsOf(new LuaValue[]{value,maxDecimalDigits,maxFractionDigits,minDecimalDigits,minFractionDigits})).arg1();

		LuaValue editing = env.get(THIS).get(EDITING);
		if (!editing.toboolean()) {
			// not editing: show the number followed by its unit
			LuaValue self=env.get(THIS);

			LuaValue unit = env.get(THIS).get(UNIT);
			// Appends a space and the unit, so a formatted "12.5" with unit "m" becomes "12.5 m".
			LuaValue text=formatted.concat(SPACE.concat(unit.buffer())).value();

			self.set(TEXT,text);

		} else {
			// editing: show the bare number, or nothing for zero
			LuaValue self=env.get(THIS);
			value = env.get(THIS).get(VALUE);
			// A zero value or a nil or false result from formatDecimal yields an empty field, so
			// editing starts blank rather than showing "0".
			if (value.eq_b(ZERO) || !formatted.toboolean()) {
				formatted = EMPTY;
			}
			self.set(TEXT,formatted);
		}

		return NONE;
	}
}
