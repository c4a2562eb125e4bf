/*
 * Marks env as a tab layout element by setting env.class to a Java class name string. It takes no
 * further configuration and returns nothing.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_layout_tab extends VarArgFunction {
	LuaValue env;
	static final LuaValue CLASS = valueOf("class"),TAB_CLASS = valueOf("com.alnoro.xjet.comp.ui.layout.Tab");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		env.set(CLASS, TAB_CLASS);
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
