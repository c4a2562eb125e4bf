/*
 * Sets up a horizontal spacer in env: env.space defaults to 10, and getPreferredSize is installed.
 * The handler reads space from env.this on every call rather than capturing a value, so its result
 * follows later changes.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_layout_hspace extends VarArgFunction {
	LuaValue env;
	static final LuaValue SPACE = valueOf("space"),TEN = valueOf(10),GET_PREFERRED_SIZE = valueOf("getPreferredSize");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		env.set(SPACE, TEN);
		ui_layout_hspace$getPreferredSize getPreferredSize = new ui_layout_hspace$getPreferredSize();
		getPreferredSize.env = env;		
		env.set(GET_PREFERRED_SIZE, getPreferredSize);
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
