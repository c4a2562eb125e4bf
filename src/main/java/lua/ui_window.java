package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_window extends VarArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("class");
	static final LuaValue UPVALUE2 = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseWindow");
	static final LuaValue UPVALUE3 = LuaString.valueOf("isChildComponent");
	public ui_window() {
	}
	/**
	 * Only the class name string and the child flag are set; unlike the split and line components,
	 * no handlers are installed here.
	 */
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		env.set(UPVALUE1, UPVALUE2);    /* class = the BaseWindow class name */
		env.set(UPVALUE3, LuaValue.TRUE);    /* isChildComponent = true */
		return LuaValue.NONE;
	}
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
