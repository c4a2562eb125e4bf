/*
 * Marks the env table as a TransformedImageComponent child component by writing its class name and
 * setting isChildComponent to true. Nothing else is built, and the call returns no values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_txImage extends VarArgFunction {

	LuaValue env;

	static final LuaValue CLASS = LuaString.valueOf("class");
	static final LuaValue TRANSFORMED_IMAGE_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.TransformedImageComponent");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		env.set(CLASS, TRANSFORMED_IMAGE_CLASS);
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
		return LuaValue.NONE;
	}

	/**
	 * This must be called before onInvoke, which writes into env.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

}
