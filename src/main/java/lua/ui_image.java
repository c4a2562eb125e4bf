/*
 * Sets up a plain image component by storing a fully qualified class name under class and marking
 * it as a child component. No drawing or size functions are installed here.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_image extends VarArgFunction {

	static final LuaValue CLASS = LuaString.valueOf("class");
	static final LuaValue BASE_IMAGE_COMPONENT = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseImageComponent");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	LuaValue env;

	/**
	 * env must already be set through initupvalue1, since both writes go to it.
	 */
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);

		// class = "com.alnoro.xjet.comp.ui.BaseImageComponent"
		env.set(CLASS, BASE_IMAGE_COMPONENT);

		// isChildComponent = true
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);

		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

}
