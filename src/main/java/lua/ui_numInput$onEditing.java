package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Switches edit mode. It does nothing when the new flag equals the current one, so repeated calls
 * with the same state change nothing.
 */
public class ui_numInput$onEditing extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue EDITING = LuaString.valueOf("editing");
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue PARSE_DECIMAL = LuaString.valueOf("parseDecimal");
	static final LuaValue TEXT = LuaString.valueOf("text");
	static final LuaValue MAX_DECIMAL_DIGITS = LuaString.valueOf("maxDecimalDigits");
	static final LuaValue MAX_FRACTION_DIGITS = LuaString.valueOf("maxFractionDigits");
	static final LuaValue VALUE = LuaString.valueOf("value");
	static final LuaValue UPDATE_TEXT = LuaString.valueOf("updateText");

	@Override
	public final LuaValue call(LuaValue editing) {

		// when editing ends, parse the typed text back into the value
		if (!env.get(THIS).get(EDITING).eq_b(editing)) {
			env.get(THIS).set(EDITING, editing);
			// When editing ends (editing is falsy), the text is parsed using the same max digit
			// limits used for formatting. The result is written straight to value, without
			// setValue's clamping or valueChanged event.
			if (!editing.toboolean()) {
				LuaValue parseDecimal = env.get(XJET).get(MATH).get(PARSE_DECIMAL);
				LuaValue text = env.get(THIS).get(TEXT);
				LuaValue maxDecimalDigits = env.get(THIS).get(MAX_DECIMAL_DIGITS);
				LuaValue maxFractionDigits = env.get(THIS).get(MAX_FRACTION_DIGITS);

				LuaValue parsedValue = parseDecimal.call(text, maxDecimalDigits, maxFractionDigits);
				env.get(THIS).set(VALUE, parsedValue);
			}

			// Runs on both transitions: entering edit mode shows the bare number, and leaving it
			// shows the number with its unit.
			env.get(UPDATE_TEXT).call();
		}

		return NONE;
	}
}
