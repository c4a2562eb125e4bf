/*
 * Declares a label in the shared env table. It names a Java text component class, marks the label
 * as a child component, and copies the text color, disabled text color, font and insets defaults
 * from uidefs.label. It then installs four handlers that share this env. setEnabled and
 * setTextColor each change a field on env.this and then call env.setColors, which recomputes
 * fgColor. postInit triggers that same recomputation.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_label extends VarArgFunction {
	LuaValue env;
	static final LuaValue CLASS = valueOf("class"),BASE_TEXT_COMPONENT = valueOf("com.alnoro.xjet.comp.ui.BaseTextComponent"),IS_CHILD_COMPONENT = valueOf("isChildComponent"),UIDEFS = valueOf("uidefs"),LABEL = valueOf("label"),TEXT_COLOR = valueOf("textColor");
	static final LuaValue DISABLED_TEXT_COLOR = valueOf("disabledTextColor"),FONT = valueOf("font"),INSETS = valueOf("insets"),SET_ENABLED = valueOf("setEnabled"),POST_INIT = valueOf("postInit"),SET_COLORS = valueOf("setColors"),SET_TEXT_COLOR = valueOf("setTextColor");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue value;
		env.set(CLASS, BASE_TEXT_COMPONENT);
		env.set(IS_CHILD_COMPONENT, TRUE);
		// Each default is looked up again from env.uidefs.label; if uidefs or its label entry is
		// nil, indexing it raises a Lua error.
		value = env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(TEXT_COLOR);
		env.set(TEXT_COLOR, value);
		value = env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(DISABLED_TEXT_COLOR);
		env.set(DISABLED_TEXT_COLOR, value);
		value = env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(FONT);
		env.set(FONT, value);
		value = env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(INSETS);
		env.set(INSETS, value);
		ui_label$setEnabled setEnabled = new ui_label$setEnabled();
		setEnabled.env = env;
		env.set(SET_ENABLED, setEnabled);
		ui_label$postInit postInit = new ui_label$postInit();
		postInit.env = env;
		env.set(POST_INIT, postInit);
		// setColors is stored under env.setColors, the key the other three handlers look up at
		// call time, so replacing it changes their behavior too.
		ui_label$setColors setColors = new ui_label$setColors();
		setColors.env = env;
		env.set(SET_COLORS, setColors);
		ui_label$setTextColor setTextColor = new ui_label$setTextColor();
		setTextColor.env = env;
		env.set(SET_TEXT_COLOR, setTextColor);		
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
