package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_vline extends VarArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("isChildComponent");
	static final LuaValue UPVALUE2 = LuaString.valueOf("uidefs");
	static final LuaValue UPVALUE3 = LuaString.valueOf("hline");
	static final LuaValue UPVALUE4 = LuaString.valueOf("fgColor");
	static final LuaValue UPVALUE5 = LuaValue.valueOf(5);
	static final LuaValue UPVALUE6 = LuaValue.valueOf(100);
	static final LuaValue UPVALUE7 = LuaString.valueOf("preferredSize");
	static final LuaValue UPVALUE8 = LuaString.valueOf("draw");
	public ui_vline() {
	}
	/**
	 * uidefs.hline must exist when this runs. fgColor holds the value read now, so reassigning
	 * uidefs.hline.fgColor later does not reach this component.
	 */
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		env.set(UPVALUE1, LuaValue.TRUE);    /* isChildComponent = true */
		LuaValue uidefs = env.get(UPVALUE2);
		LuaValue fgColor = uidefs.get(UPVALUE3);
		fgColor = fgColor.get(UPVALUE4);
		env.set(UPVALUE4, fgColor);    /* fgColor = uidefs.hline.fgColor */
		LuaValue width = UPVALUE5;
		LuaValue height = UPVALUE6;
		LuaValue preferredSize = LuaValue.tableOf(2, 0);
		preferredSize.rawset(1, width);
		preferredSize.rawset(2, height);
		env.set(UPVALUE7, preferredSize);    /* preferredSize = {5, 100} */
		ui_vline$draw draw = new ui_vline$draw();
		draw.env = env;
		LuaValue handler = draw;
		env.set(UPVALUE8, handler);    /* draw = <function> */
		return LuaValue.NONE;
	}
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
