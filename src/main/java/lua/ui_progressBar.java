/*
 * Sets up a progress bar by writing defaults into the shared env: value 0.5, a child-component
 * flag, three colors from uidefs.progressBar, a preferred size of 200 by 30, and a draw function
 * bound to the same env.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_progressBar extends VarArgFunction {
	/**
	 * Must be assigned through initupvalue1 before onInvoke, which writes into it directly.
	 */
	LuaValue env;
	static final LuaValue VALUE = LuaString.valueOf("value");
	static final LuaValue DEFAULT_VALUE = LuaValue.valueOf(0.5);
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue PROGRESS_BAR = LuaString.valueOf("progressBar");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue FOCUS_COLOR = LuaString.valueOf("focusColor");
	static final LuaValue WIDTH = LuaValue.valueOf(200);
	static final LuaValue HEIGHT = LuaValue.valueOf(30);
	static final LuaValue PREFERRED_SIZE = LuaString.valueOf("preferredSize");
	static final LuaValue DRAW = LuaString.valueOf("draw");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);

		// If size ends up as (200, 30), this default makes draw produce a bar 104 wide.
		env.set(ui_progressBar.VALUE, ui_progressBar.DEFAULT_VALUE);

		env.set(ui_progressBar.IS_CHILD_COMPONENT, LuaValue.TRUE);
		
		// Each color is a fresh lookup through uidefs.progressBar; a nil along that path raises a
		// Lua error before later fields are set.
		LuaValue value = env.get(ui_progressBar.UIDEFS);
		value = value.get(ui_progressBar.PROGRESS_BAR);
		value = value.get(ui_progressBar.FG_COLOR);
		env.set(ui_progressBar.FG_COLOR, value);
		
		value = env.get(ui_progressBar.UIDEFS);
		value = value.get(ui_progressBar.PROGRESS_BAR);
		value = value.get(ui_progressBar.BG_COLOR);
		env.set(ui_progressBar.BG_COLOR, value);
	
		value = env.get(ui_progressBar.UIDEFS);
		value = value.get(ui_progressBar.PROGRESS_BAR);
		value = value.get(ui_progressBar.FOCUS_COLOR);
		env.set(ui_progressBar.FOCUS_COLOR, value);
		
		LuaValue preferredSize = LuaValue.tableOf(2, 0);
		preferredSize.rawset(1, ui_progressBar.WIDTH);
		preferredSize.rawset(2, ui_progressBar.HEIGHT);

		env.set(ui_progressBar.PREFERRED_SIZE, preferredSize);
	
		// draw reads this.size, this.value and the colors at call time, so later changes show on
		// the next draw.
		ui_progressBar$draw draw = new ui_progressBar$draw();
		draw.env = this.env;
			
		env.set(ui_progressBar.DRAW, draw);

		return LuaValue.NONE;
	}
	
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

}
