/*
 * Lua chunk body that sets env up as a text area definition. It records a class name and
 * child-component flag, and copies four style values from uidefs.textArea into env. It then
 * installs setEnabled, postInit and setColors closures that all share this same env table.
 * initupvalue1 must run before invocation, because onInvoke reads and writes env directly.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_textArea extends VarArgFunction {
	
	LuaValue env;

	static final LuaValue CLASS_KEY = LuaString.valueOf("class");
	static final LuaValue BASE_TEXT_AREA_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTextArea");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue TEXT_AREA = LuaString.valueOf("textArea");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	static final LuaValue FONT = LuaString.valueOf("font");
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue SET_ENABLED = LuaString.valueOf("setEnabled");
	static final LuaValue POST_INIT = LuaString.valueOf("postInit");
	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue uidefs, defs, value;
		env.set(CLASS_KEY, BASE_TEXT_AREA_CLASS);
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
		// uidefs.textArea is looked up again before each copy; if either is nil, indexing it
		// raises a Lua error.
		uidefs = env.get(UIDEFS);
		defs = uidefs.get(TEXT_AREA);
		value = defs.get(TEXT_COLOR);
		env.set(TEXT_COLOR, value);
		uidefs = env.get(UIDEFS);
		defs = uidefs.get(TEXT_AREA);
		value = defs.get(DISABLED_TEXT_COLOR);
		env.set(DISABLED_TEXT_COLOR, value);
		uidefs = env.get(UIDEFS);
		defs = uidefs.get(TEXT_AREA);
		value = defs.get(FONT);
		env.set(FONT, value);
		uidefs = env.get(UIDEFS);
		defs = uidefs.get(TEXT_AREA);
		value = defs.get(INSETS);
		env.set(INSETS, value);
		// Each closure receives env by direct field assignment; a closure called without it would
		// fail on a null env.
		ui_textArea$setEnabled setEnabled = new ui_textArea$setEnabled();
		setEnabled.env = env;
		env.set(SET_ENABLED, setEnabled);
		ui_textArea$postInit postInit = new ui_textArea$postInit();
		postInit.env = env;
		env.set(POST_INIT, postInit);
		ui_textArea$setColors setColors = new ui_textArea$setColors();
		setColors.env = env;
		env.set(SET_COLORS, setColors);
		return LuaValue.NONE;
	}


	/**
	 * Supplies the env table that onInvoke fills; call it before the first invocation.
	 */
	public final void initupvalue1(LuaValue new_env) {
		env = new_env;
	}
}
