/*
 * Selects a null layout by setting env.class to a Java class name string. No insets or other
 * parameters are set, and call arguments are ignored.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_layout_nullLayout extends VarArgFunction {
	LuaValue env;
	static final LuaValue CLASS = valueOf("class"),NULL_LAYOUT_CLASS = valueOf("com.alnoro.xjet.comp.ui.layout.NullLayout");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		env.set(CLASS, NULL_LAYOUT_CLASS);
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
