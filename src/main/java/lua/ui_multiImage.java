/*
 * Sets class on the env table to the multi-image component's class name and sets isChildComponent
 * to true. env comes from initupvalue1, which must run before onInvoke; onInvoke returns no
 * values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_multiImage extends VarArgFunction {
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		// class = "com.alnoro.xjet.comp.ui.MultiImageComponent"
		env.set(CLASS_KEY, MULTI_IMAGE_CLASS);
		// isChildComponent = true
		env.set(IS_CHILD_COMPONENT_KEY, LuaValue.TRUE);

		return LuaValue.NONE;
	}

	/**
	 * Stores the table that onInvoke writes into; until this is called, env is null.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

	LuaValue env;

	static final LuaValue CLASS_KEY = LuaString.valueOf("class");
	static final LuaValue MULTI_IMAGE_CLASS = LuaString
			.valueOf("com.alnoro.xjet.comp.ui.MultiImageComponent");
	static final LuaValue IS_CHILD_COMPONENT_KEY = LuaString
			.valueOf("isChildComponent");

}
