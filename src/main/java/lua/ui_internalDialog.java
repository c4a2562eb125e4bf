/*
 * Sets up an internal dialog in the shared env table. It calls ui.dialog with an empty table,
 * keeps the result as env.template, and sets env.class to a fully qualified Java class name
 * string. Call arguments are ignored and nothing is returned.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_internalDialog extends VarArgFunction {
	LuaValue env;
	static final LuaValue UI = valueOf("ui"),DIALOG = valueOf("dialog"),TEMPLATE = valueOf("template"),CLASS = valueOf("class"),BASE_INTERNAL_DIALOG = valueOf("com.alnoro.xjet.comp.ui.BaseInternalDialog");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue value, params;
		value = env.get(UI);
		value = value.get(DIALOG);
		params = tableOf(0,0);
		value = value.call(params);
		env.set(TEMPLATE, value);
		env.set(CLASS, BASE_INTERNAL_DIALOG);
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
