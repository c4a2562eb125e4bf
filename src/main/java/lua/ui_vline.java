/*
 * Sets up a vertical line component. It marks the component as a child, copies its colour from the
 * shared uidefs.hline settings, gives it a preferred size and installs the draw function that
 * renders the line.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_vline extends VarArgFunction {
	LuaValue env;
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue HLINE = LuaString.valueOf("hline");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue FIVE = LuaValue.valueOf(5);
	static final LuaValue HUNDRED = LuaValue.valueOf(100);
	static final LuaValue PREFERRED_SIZE = LuaString.valueOf("preferredSize");
	static final LuaValue DRAW = LuaString.valueOf("draw");
	public ui_vline() {
	}
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);    /* isChildComponent = true */
		LuaValue uidefs = env.get(UIDEFS);
		// The colour is read from the hline entry, so uidefs.hline.fgColor must exist when this
		// runs. The component keeps the colour value that is present at that moment.
		LuaValue fgColor = uidefs.get(HLINE);
		fgColor = fgColor.get(FG_COLOR);
		env.set(FG_COLOR, fgColor);    /* fgColor = uidefs.hline.fgColor */
		LuaValue width = FIVE;
		LuaValue height = HUNDRED;
		// Width comes first and then height: a strip 5 pixels wide and 100 pixels tall.
		LuaValue preferredSize = LuaValue.tableOf(2, 0);
		preferredSize.rawset(1, width);
		preferredSize.rawset(2, height);
		env.set(PREFERRED_SIZE, preferredSize);    /* preferredSize = {5, 100} */
		ui_vline$draw draw = new ui_vline$draw();
		// draw resolves this, size, fgColor and xjet through this env.
		draw.env = env;
		env.set(DRAW, draw);    /* draw = <function> */
		return LuaValue.NONE;
	}
	/**
	 * Supplies the table that onInvoke writes into; it must be set before onInvoke runs.
	 */
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
