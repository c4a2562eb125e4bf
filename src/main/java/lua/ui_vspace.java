package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_vspace extends VarArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("isChildComponent");
	static final LuaValue UPVALUE2 = LuaString.valueOf("height");
	static final LuaValue UPVALUE3 = LuaValue.valueOf(10);
	static final LuaValue UPVALUE4 = LuaString.valueOf("getPreferredSize");
	public ui_vspace() {
	}
	/**
	 * height defaults to 10. getPreferredSize reads this.height on each call, so changing height
	 * later changes the reported size without reinstalling.
	 */
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		env.set(UPVALUE1, LuaValue.TRUE);    /* isChildComponent = true */
		env.set(UPVALUE2, UPVALUE3);    /* height = 10 */
		ui_vspace$getPreferredSize getPreferredSize = new ui_vspace$getPreferredSize();
		getPreferredSize.env = env;
		LuaValue handler = getPreferredSize;
		env.set(UPVALUE4, handler);    /* getPreferredSize = <function> */
		return LuaValue.NONE;
	}
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
