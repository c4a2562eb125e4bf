/*
 * Sets two entries on the component table. template is a ui.radioButton built from an empty
 * options table. layout is a ui.layout.flowLayout built with orientation 1, reversed set to true,
 * zero insets and zero spacing. Both values are created anew on each run.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_vradioButton extends VarArgFunction {
	LuaValue env;
	static final LuaValue UI = LuaString.valueOf("ui");
	static final LuaValue RADIO_BUTTON = LuaString.valueOf("radioButton");
	static final LuaValue TEMPLATE = LuaString.valueOf("template");
	static final LuaValue LAYOUT = LuaString.valueOf("layout");
	static final LuaValue FLOW_LAYOUT = LuaString.valueOf("flowLayout");
	static final LuaValue ORIENTATION = LuaString.valueOf("orientation");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue REVERSED = LuaString.valueOf("reversed");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue SPACING = LuaString.valueOf("spacing");
	public ui_vradioButton() {
	}
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		LuaValue ui = env.get(UI);
		LuaValue radioButton = ui.get(RADIO_BUTTON);
		LuaValue options = LuaValue.tableOf(0, 0);
		// ui.radioButton receives a fresh empty table, so the template gets whatever defaults that
		// function applies. ui must already be present in env.
		radioButton = radioButton.call(options);
		env.set(TEMPLATE, radioButton);    /* template = ui.radioButton {} */
		ui = env.get(UI);
		LuaValue layout = ui.get(LAYOUT);
		LuaValue flowLayout = layout.get(FLOW_LAYOUT);
		// The hash part is presized for the four named options set below.
		options = LuaValue.tableOf(0, 4);
		options.set(ORIENTATION, ONE);    /* orientation = 1 */
		options.set(REVERSED, LuaValue.TRUE);    /* reversed = true */
		// All four insets are zero in array slots 1 to 4, and spacing is also zero, so there is no
		// gap at the edges or between items.
		LuaValue insets = LuaValue.tableOf(4, 0);
		insets.rawset(1, ZERO);
		insets.rawset(2, ZERO);
		insets.rawset(3, ZERO);
		insets.rawset(4, ZERO);
		options.set(INSETS, insets);    /* insets = {0,0,0,0} */
		options.set(SPACING, ZERO);    /* spacing = 0 */
		// The value stored as layout is the result of flowLayout, not the options table.
		flowLayout = flowLayout.call(options);
		env.set(LAYOUT, flowLayout);    /* layout = ui.layout.flowLayout {orientation = 1, reversed = true, insets = {0,0,0,0}, spacing = 0} */
		return LuaValue.NONE;
	}
	/**
	 * Supplies the table that onInvoke writes into; it must be set before onInvoke runs.
	 */
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
