/*
 * Sets up a horizontal-line component in the env table it is given. It marks the component as a
 * child, takes fgColor from uidefs.hline, sets a preferred size of 100 by 5 and installs a draw
 * closure that shares the same env. initupvalue1 must supply env before the function is invoked.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_hline extends VarArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue KEY_UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue KEY_HLINE = LuaString.valueOf("hline");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue PREFERRED_WIDTH = LuaValue.valueOf(100);
	static final LuaValue PREFERRED_HEIGHT = LuaValue.valueOf(5);
	static final LuaValue KEY_PREFERRED_SIZE = LuaString.valueOf("preferredSize");
	static final LuaValue KEY_DRAW = LuaString.valueOf("draw");

	public ui_hline() {
		super();
	}

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue uidefs, hlineDefaults, fgColor, preferredSize;

		env.set(KEY_IS_CHILD_COMPONENT,LuaValue.TRUE);
		uidefs = env.get(KEY_UIDEFS);
		hlineDefaults = uidefs.get(KEY_HLINE);
		// uidefs must hold an hline table, otherwise indexing it raises a Lua error before
		// anything else is set.
		fgColor = hlineDefaults.get(KEY_FG_COLOR);
	//	fgColor = uidefs.hline.fgColor
		{
		env.set(KEY_FG_COLOR,fgColor);}
		// Entry 1 holds the width and entry 2 the height, the same order draw reads from size.
		preferredSize = LuaValue.tableOf(2, 0);
	//	preferredSize = {100, 5}
		{
		preferredSize.rawset(1,PREFERRED_WIDTH);preferredSize.rawset(2,PREFERRED_HEIGHT);}
		{
		env.set(KEY_PREFERRED_SIZE,preferredSize);}
		ui_hline$draw draw = new ui_hline$draw();
			draw.env = env;
		{
		env.set(KEY_DRAW,draw);}

		return NONE;
	}

	public final void initupvalue1 (LuaValue env) {
		this.env = env;
	}

}
