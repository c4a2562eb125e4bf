/*
 * Draws a sidebar icon on each frame. It computes a foreground colour that fades between baseColor
 * and highlightColor over animTime, using the clock stamps mouseIn and mouseOut left by the mouse
 * handlers. It stores that colour as fgColor on "this", then calls the shared component draw
 * delegate. Along the way it writes the current clock and the mix fraction into env as time and t,
 * overwriting whatever those keys held.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_sidebarIcon$draw extends ZeroArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_BASE_COLOR = LuaValue.valueOf("baseColor");
	final static LuaValue KEY_HIGHLIGHT_COLOR = LuaValue.valueOf("highlightColor");
	final static LuaValue KEY_MOUSE_IN = LuaValue.valueOf("mouseIn");
	final static LuaValue KEY_MOUSE_OUT = LuaValue.valueOf("mouseOut");
	final static LuaValue KEY_ANIM_TIME = LuaValue.valueOf("animTime");
	final static LuaValue KEY_OS = LuaValue.valueOf("os");
	final static LuaValue KEY_CLOCK = LuaValue.valueOf("clock");
	final static LuaValue KEY_TIME = LuaValue.valueOf("time");
	final static LuaValue KEY_T = LuaValue.valueOf("t");
	final static LuaValue KEY_MATH = LuaValue.valueOf("math");
	final static LuaValue KEY_MIN = LuaValue.valueOf("min");
	final static LuaValue KEY_MIX_COLORS = LuaValue.valueOf("mixColors");
	final static LuaValue KEY_FG_COLOR = LuaValue.valueOf("fgColor");
	final static LuaValue KEY_XJET = LuaValue.valueOf("xjet");
	final static LuaValue KEY_UI = LuaValue.valueOf("ui");
	final static LuaValue KEY_DRAW_COMPONENT_DELEGATE = LuaValue.valueOf("drawComponentDelegate");
	final static LuaValue KEY_SIZE = LuaValue.valueOf("size");

	@Override
	public final LuaValue call() {		
		LuaValue self = env.get(KEY_THIS);
		LuaValue baseColor = self.get(KEY_BASE_COLOR);
		self = env.get(KEY_THIS);
		LuaValue highlightColor = self.get(KEY_HIGHLIGHT_COLOR);
		self = env.get(KEY_THIS);
		LuaValue mouseIn = self.get(KEY_MOUSE_IN);
		self = env.get(KEY_THIS);
		LuaValue mouseOut = self.get(KEY_MOUSE_OUT);
		self = env.get(KEY_THIS);
		LuaValue animTime = self.get(KEY_ANIM_TIME);
		LuaValue now = env.get(KEY_OS);
		now = now.get(KEY_CLOCK);
		now = now.call();
		env.set(KEY_TIME, now);
		// Fade back to the base colour after the mouse left, towards the highlight after it entered
		if (!mouseOut.lt_b(mouseIn)) {
			LuaValue t = env.get(KEY_TIME);
			t = t.sub(mouseOut);
			env.set(KEY_T, t);
			LuaValue min = env.get(KEY_MATH);
			min = min.get(KEY_MIN);
			t = env.get(KEY_T);
			// Elapsed time is capped at animTime, so t climbs from 0 to 1 and then stays at 1; for
			// example, 0.1 s after leaving with animTime 0.2 gives 0.1 / 0.2 = 0.5.
			t = min.call(t, animTime);
			env.set(KEY_T, t);
			t = env.get(KEY_T);
			// An animTime of 0 makes this 0 / 0, which Lua yields as NaN.
			t = t.div(animTime);
			env.set(KEY_T, t);
			self = env.get(KEY_THIS);
			LuaValue mixColors = env.get(KEY_MIX_COLORS);
			t = env.get(KEY_T);
			LuaValue fgColor = mixColors.call(highlightColor, baseColor, t);
			self.set(KEY_FG_COLOR, fgColor);
		} else {
			LuaValue t = env.get(KEY_TIME);
			t = t.sub(mouseIn);
			env.set(KEY_T, t);
			LuaValue min = env.get(KEY_MATH);
			min = min.get(KEY_MIN);
			t = env.get(KEY_T);
			t = min.call(t, animTime);
			env.set(KEY_T, t);
			t = env.get(KEY_T);
			t = t.div(animTime);
			env.set(KEY_T, t);
			self = env.get(KEY_THIS);
			LuaValue mixColors = env.get(KEY_MIX_COLORS);
			t = env.get(KEY_T);
			// The colour arguments are in the opposite order from the other branch, so the same
			// rising t drives the fade the other way.
			LuaValue fgColor = mixColors.call(baseColor, highlightColor, t);
			self.set(KEY_FG_COLOR, fgColor);
		}
		// The delegate is looked up on every call and invoked with no arguments, after fgColor has
		// been set.
		LuaValue xjet = env.get(KEY_XJET);
		LuaValue ui = xjet.get(KEY_UI);
		LuaValue drawComponentDelegate = ui.get(KEY_DRAW_COMPONENT_DELEGATE);
		drawComponentDelegate.call();
		self = env.get(KEY_THIS);
		LuaValue size = self.get(KEY_SIZE);

        return NONE;
	}

}
