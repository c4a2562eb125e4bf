/*
 * Sets a frame component's default properties in the shared environment and installs its draw
 * function. The defaults are radius 0, so the rectangle path is drawn, fill and outline both on,
 * line width 1, and the colors from uidefs.frame. The draw function receives the same environment,
 * so later changes to these properties are seen when it runs. initupvalue1 must be called before
 * this function is invoked.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_frame extends VarArgFunction {
	LuaValue env;
	static final LuaValue RADIUS = LuaString.valueOf("radius");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue LINE_WIDTH = LuaString.valueOf("lineWidth");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue DRAW = LuaString.valueOf("draw");
	
	public final Varargs onInvoke(Varargs varargs) {
		// The reassigned arguments are never read afterwards; the function uses no arguments.
		varargs = varargs.subargs(1);
		this.env.set(RADIUS, ZERO);
		this.env.set(DRAW_OUTLINE, LuaValue.TRUE);
		this.env.set(FILL_OUTLINE, LuaValue.TRUE);
		this.env.set(LINE_WIDTH, ONE);
		// The color stored is whatever uidefs.frame holds at the moment of this call; if uidefs or
		// frame is missing, the indexing raises a Lua error.
		LuaValue value = this.env.get(UIDEFS);
		value = value.get(FRAME);
		value = value.get(FG_COLOR);
		this.env.set(FG_COLOR, value);
		value = this.env.get(UIDEFS);
		value = value.get(FRAME);
		value = value.get(BG_COLOR);
		this.env.set(BG_COLOR, value);
		this.env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
		ui_frame$draw draw = new ui_frame$draw();
		draw.env = this.env;
		// draw is created on each invocation and replaces any earlier draw entry in the
		// environment.
		this.env.set(DRAW, draw);
		return LuaValue.NONE;
	}
	
	/**
	 * Supplies the environment that onInvoke writes into; without this call env stays null.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
