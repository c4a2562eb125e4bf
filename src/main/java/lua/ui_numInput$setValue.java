/*
 * Clamps a new number into the optional minValue and maxValue range, stores it as this.value,
 * refreshes the text through updateText and fires a valueChanged event carrying the stored value.
 * Either bound is skipped when it equals the string "NONE".
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_numInput$setValue extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue VALUE = LuaString.valueOf("value");
	static final LuaValue MIN_VALUE = LuaString.valueOf("minValue");
	static final LuaValue NONE_STRING = LuaString.valueOf("NONE");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue MAX = LuaString.valueOf("max");
	static final LuaValue MAX_VALUE = LuaString.valueOf("maxValue");
	static final LuaValue MIN = LuaString.valueOf("min");
	static final LuaValue UPDATE_TEXT = LuaString.valueOf("updateText");
	static final LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
	static final LuaValue VALUE_CHANGED = LuaString.valueOf("valueChanged");

	@Override
	public final LuaValue call(LuaValue value) {
		LuaValue currentValue = env.get(THIS);
		currentValue = currentValue.get(VALUE);

		// The check compares the unclamped argument, so with maxValue 10 and value already 10,
		// calling with 15 still stores 10, refreshes the text and fires valueChanged; an equal
		// argument does nothing.
		if (!currentValue.eq_b(value)) {
			LuaValue bound = env.get(THIS);
			bound = bound.get(MIN_VALUE);

			// clamp to minValue unless it is "NONE"
			if (!bound.eq_b(NONE_STRING)) {
				LuaValue max = env.get(MATH);
				max = max.get(MAX);
				LuaValue minValue = env.get(THIS);
				minValue = minValue.get(MIN_VALUE);
				// The lower bound is applied first, through env.math.max: an argument of -3 with
				// minValue 0 becomes 0.
				value = max.call(value, minValue);
			}

			bound = env.get(THIS);
			bound = bound.get(MAX_VALUE);

			// clamp to maxValue unless it is "NONE"
			if (!bound.eq_b(NONE_STRING)) {
				LuaValue min = env.get(MATH);
				min = min.get(MIN);
				LuaValue maxValue = env.get(THIS);
				maxValue = maxValue.get(MAX_VALUE);
				value = min.call(value, maxValue);
			}

			// The value is stored before updateText runs because updateText formats this.value;
			// the event then fires last, with the clamped number.
			LuaValue self = env.get(THIS);
			self.set(VALUE, value);

			LuaValue updateText = env.get(UPDATE_TEXT);
			updateText.call();

			LuaValue fireEvent = env.get(THIS);
			fireEvent = fireEvent.get(FIRE_EVENT);
			fireEvent.call(VALUE_CHANGED, value);
		}

		return NONE;
	}
}
