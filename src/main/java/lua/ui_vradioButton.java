package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_vradioButton extends VarArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("ui");
	static final LuaValue UPVALUE2 = LuaString.valueOf("radioButton");
	static final LuaValue UPVALUE3 = LuaString.valueOf("template");
	static final LuaValue UPVALUE4 = LuaString.valueOf("layout");
	static final LuaValue UPVALUE5 = LuaString.valueOf("flowLayout");
	static final LuaValue UPVALUE6 = LuaString.valueOf("orientation");
	static final LuaValue UPVALUE7 = LuaValue.valueOf(1);
	static final LuaValue UPVALUE8 = LuaString.valueOf("reversed");
	static final LuaValue UPVALUE9 = LuaValue.valueOf(0);
	static final LuaValue UPVALUE10 = LuaString.valueOf("insets");
	static final LuaValue UPVALUE11 = LuaString.valueOf("spacing");
	public ui_vradioButton() {
	}
	/**
	 * The arguments are dropped. ui.radioButton and ui.layout.flowLayout must already be defined
	 * when this runs.
	 */
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		LuaValue ui = env.get(UPVALUE1);
		LuaValue radioButton = ui.get(UPVALUE2);
		LuaValue options = LuaValue.tableOf(0, 0);
		// template is built once, when this initialiser runs, from an empty options table.
		radioButton = radioButton.call(options);
		env.set(UPVALUE3, radioButton);    /* template = ui.radioButton {} */
		ui = env.get(UPVALUE1);
		LuaValue layout = ui.get(UPVALUE4);
		LuaValue flowLayout = layout.get(UPVALUE5);
		// This is a fresh table, so the flowLayout call sees only these four keys: orientation 1,
		// reversed, zero insets and zero spacing.
		options = LuaValue.tableOf(0, 4);
		options.set(UPVALUE6, UPVALUE7);    /* orientation = 1 */
		options.set(UPVALUE8, LuaValue.TRUE);    /* reversed = true */
		LuaValue insets = LuaValue.tableOf(4, 0);
		LuaValue top = UPVALUE9;
		LuaValue left = UPVALUE9;
		LuaValue bottom = UPVALUE9;
		LuaValue right = UPVALUE9;
		insets.rawset(1, top);
		insets.rawset(2, left);
		insets.rawset(3, bottom);
		insets.rawset(4, right);
		options.set(UPVALUE10, insets);    /* insets = {0,0,0,0} */
		options.set(UPVALUE11, UPVALUE9);    /* spacing = 0 */
		flowLayout = flowLayout.call(options);
		env.set(UPVALUE4, flowLayout);    /* layout = ui.layout.flowLayout {orientation = 1, reversed = true, insets = {0,0,0,0}, spacing = 0} */
		return LuaValue.NONE;
	}
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
