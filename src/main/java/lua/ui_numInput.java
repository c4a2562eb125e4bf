/*
 * Builds a numeric input widget on the shared env table: it creates a text-input template, seeds
 * default properties, and installs the closures setValue, setUnit, onEditing, updateText, postInit
 * and the four digit-limit setters. Every closure receives the same env reference, so they share
 * state and find each other by name in env only when called, which is why registration order here
 * does not matter. initupvalue1 has to supply env before invocation, since each step dereferences
 * it.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_numInput extends VarArgFunction {
	//upvalues
	LuaValue env;

	static final LuaValue UI = LuaString.valueOf("ui");
	static final LuaValue TEXT_INPUT = LuaString.valueOf("textInput");
	static final LuaValue TEMPLATE = LuaString.valueOf("template");
	static final LuaValue VALUE = LuaString.valueOf("value");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue UNIT = LuaString.valueOf("unit");
	static final LuaValue DEFAULT_UNIT = LuaString.valueOf("m");
	static final LuaValue MAX_DECIMAL_DIGITS = LuaString.valueOf("maxDecimalDigits");
	static final LuaValue MAX_DECIMAL_DIGITS_DEFAULT = LuaValue.valueOf(3);
	static final LuaValue MAX_FRACTION_DIGITS = LuaString.valueOf("maxFractionDigits");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue MIN_DECIMAL_DIGITS = LuaString.valueOf("minDecimalDigits");
	static final LuaValue MIN_FRACTION_DIGITS = LuaString.valueOf("minFractionDigits");
	static final LuaValue MIN_VALUE = LuaString.valueOf("minValue");
	static final LuaValue NONE_STRING = LuaString.valueOf("NONE");
	static final LuaValue MAX_VALUE = LuaString.valueOf("maxValue");
	static final LuaValue EDITING = LuaString.valueOf("editing");
	static final LuaValue SET_VALUE = LuaString.valueOf("setValue");
	static final LuaValue SET_UNIT = LuaString.valueOf("setUnit");
	static final LuaValue ON_EDITING = LuaString.valueOf("onEditing");
	static final LuaValue UPDATE_TEXT = LuaString.valueOf("updateText");
	static final LuaValue POST_INIT = LuaString.valueOf("postInit");
	static final LuaValue SET_MAX_DECIMAL_DIGITS = LuaString.valueOf("setMaxDecimalDigits");
	static final LuaValue SET_MAX_FRACTION_DIGITS = LuaString.valueOf("setMaxFractionDigits");
	static final LuaValue SET_MIN_DECIMAL_DIGITS = LuaString.valueOf("setMinDecimalDigits");
	static final LuaValue SET_MIN_FRACTION_DIGITS = LuaString.valueOf("setMinFractionDigits");

	@Override
	public final Varargs onInvoke(Varargs args) {
		args=args.subargs(1);

		// Calls ui.textInput with an empty options table and stores the returned object as
		// env.template.
		LuaValue template = env.get(UI).get(TEXT_INPUT);
		LuaValue options = LuaValue.tableOf(0,0);
		template = template.call(options);
		env.set(TEMPLATE,template);
		
		//properties
		//the num value
		env.set(VALUE,ZERO);
		env.set(UNIT,DEFAULT_UNIT);
		env.set(MAX_DECIMAL_DIGITS,MAX_DECIMAL_DIGITS_DEFAULT);
		env.set(MAX_FRACTION_DIGITS,ONE);
		env.set(MIN_DECIMAL_DIGITS,ONE);
		env.set(MIN_FRACTION_DIGITS,ZERO);
		// The string "NONE" marks an absent bound; setValue compares against it and skips
		// clamping, so both ends start unbounded.
		env.set(MIN_VALUE,NONE_STRING);
		env.set(MAX_VALUE,NONE_STRING);
		
		// onEditing acts only when its argument differs from the stored editing flag, so this
		// starting false decides the first transition.
		env.set(EDITING,LuaValue.FALSE);
		
		//functions
		ui_numInput$setValue setValue = new ui_numInput$setValue();
		// Each closure gets env by field assignment, not a constructor; a closure left without it
		// would throw a NullPointerException on its first env lookup.
		setValue.env = this.env;
		env.set(SET_VALUE,setValue);

		ui_numInput$setUnit setUnit = new ui_numInput$setUnit();
		setUnit.env = env;
		env.set(SET_UNIT,setUnit);
		ui_numInput$onEditing onEditing = new ui_numInput$onEditing();
		onEditing.env = env;
		env.set(ON_EDITING,onEditing);
		ui_numInput$updateText updateText = new ui_numInput$updateText();
		updateText.env = env;
		env.set(UPDATE_TEXT,updateText);
		ui_numInput$postInit postInit = new ui_numInput$postInit();
		postInit.env = env;
		env.set(POST_INIT,postInit);
		ui_numInput$setMaxDecimalDigits setMaxDecimalDigits = new ui_numInput$setMaxDecimalDigits();
		setMaxDecimalDigits.env = env;
		env.set(SET_MAX_DECIMAL_DIGITS,setMaxDecimalDigits);
		ui_numInput$setMaxFractionDigits setMaxFractionDigits = new ui_numInput$setMaxFractionDigits();
		setMaxFractionDigits.env = env;
		env.set(SET_MAX_FRACTION_DIGITS,setMaxFractionDigits);
		ui_numInput$setMinDecimalDigits setMinDecimalDigits = new ui_numInput$setMinDecimalDigits();
		setMinDecimalDigits.env = env;
		env.set(SET_MIN_DECIMAL_DIGITS,setMinDecimalDigits);
		ui_numInput$setMinFractionDigits setMinFractionDigits = new ui_numInput$setMinFractionDigits();
		setMinFractionDigits.env = env;
		env.set(SET_MIN_FRACTION_DIGITS,setMinFractionDigits);

		return LuaValue.NONE;
	}

	/**
	 * Sets the env upvalue that onInvoke reads and hands to every closure; call it before
	 * onInvoke.
	 */
	public final  void initupvalue1(LuaValue env) {
		this.env = env;
	}

}
