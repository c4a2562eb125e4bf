/*
 * Marks the component as a window by storing a BaseWindow class name and the child-component flag
 * in env.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_window extends VarArgFunction {
	LuaValue env;
	static final LuaValue CLASS = LuaString.valueOf("class");
	static final LuaValue BASE_WINDOW_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseWindow");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	public ui_window() {
	}
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		// class holds a fully qualified Java class name as a plain string; it is only stored here.
		env.set(CLASS, BASE_WINDOW_CLASS);    /* class = the BaseWindow class name */
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);    /* isChildComponent = true */
		return LuaValue.NONE;
	}
	/**
	 * Supplies the table that onInvoke writes into; it must be set before onInvoke runs.
	 */
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
