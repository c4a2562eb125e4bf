package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Defines a horizontal line component with its colour from uidefs.hline, a preferred size and a
 * draw function.
 */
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

	public final Varargs onInvoke(Varargs $arg) {
		$arg = $arg.subargs(1);
		LuaValue $1 = null, $2 = null, $3 = null, $4 = null, $5 = null;
		LuaValue $6 = null, $7 = null;

		env.set(KEY_IS_CHILD_COMPONENT,LuaValue.TRUE);
		// A nil uidefs or uidefs.hline raises a Lua error.
		$1 = env.get(KEY_UIDEFS);
		$2 = $1.get(KEY_HLINE);
		$3 = $2.get(KEY_FG_COLOR);
	//	fgColor = uidefs.hline.fgColor
		{
		env.set(KEY_FG_COLOR,$3);}
		// The array part is presized for two entries, and rawset fills them without running
		// metamethods. Index 1 is width 100, index 2 is height 5.
		$4 = LuaValue.tableOf(2, 0);
		$5 = PREFERRED_WIDTH;
		$6 = PREFERRED_HEIGHT;
	//	preferredSize = {100, 5}
		{
		$4.rawset(1,$5);$4.rawset(2,$6);}
		{
		env.set(KEY_PREFERRED_SIZE,$4);}
		$7 = new ui_hline$draw();
			((ui_hline$draw) $7).env = env;
		{
		env.set(KEY_DRAW,$7);}

		return NONE;
	}

	public final void initupvalue1 (LuaValue _env) {
		this.env = _env;
	}

}
