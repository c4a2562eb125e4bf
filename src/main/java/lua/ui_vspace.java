/*
 * Sets up a vertical spacer component. It marks the component as a child, gives it a default
 * height of 10 and installs getPreferredSize, which reports a height with zero width.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_vspace extends VarArgFunction {
	LuaValue env;
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue HEIGHT = LuaString.valueOf("height");
	static final LuaValue TEN = LuaValue.valueOf(10);
	static final LuaValue GET_PREFERRED_SIZE = LuaString.valueOf("getPreferredSize");
	public ui_vspace() {
	}
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);    /* isChildComponent = true */
		env.set(HEIGHT, TEN);    /* height = 10 */
		ui_vspace$getPreferredSize getPreferredSize = new ui_vspace$getPreferredSize();
		// getPreferredSize resolves this through this same env table.
		getPreferredSize.env = env;
		env.set(GET_PREFERRED_SIZE, getPreferredSize);    /* getPreferredSize = <function> */
		return LuaValue.NONE;
	}
	/**
	 * Supplies the table that onInvoke writes into; it must be set before onInvoke runs.
	 */
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
