/*
 * Paints a text-area frame through the xjet drawing table, then hands off to
 * xjet.ui.drawComponentDelegate. Its state lives in the object stored under "this" in the shared
 * env: size, fgColor, bgColor, radius and the fillOutline and drawOutline flags. The fill is drawn
 * first with bgColor and the outline second with fgColor, so the outline lands on top. Each step
 * picks a rounded-frame call when radius is above 0 and a plain rectangle call otherwise.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_frameTextArea$draw extends ZeroArgFunction {
	
	/**
	 * Set by ui_frameTextArea when this closure is created. Every lookup below goes through it at
	 * call time, so later changes stored in env are seen.
	 */
	LuaValue env;
	
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_SIZE = LuaString.valueOf("size");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue KEY_RADIUS = LuaString.valueOf("radius");
	static final LuaValue KEY_FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue KEY_XJET = LuaString.valueOf("xjet");
	static final LuaValue KEY_FILL_ROUNDED_FRAME = LuaString.valueOf("fillRoundedFrame");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue KEY_FILL_RECTANGLE = LuaString.valueOf("fillRectangle");
	static final LuaValue KEY_DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue KEY_DRAW_ROUNDED_FRAME = LuaString.valueOf("drawRoundedFrame");
	static final LuaValue KEY_DRAW_RECTANGLE = LuaString.valueOf("drawRectangle");
	static final LuaValue KEY_UI = LuaString.valueOf("ui");
	static final LuaValue KEY_DRAW_COMPONENT_DELEGATE = LuaString.valueOf("drawComponentDelegate");

	public ui_frameTextArea$draw() {
		super();
	}

	public final LuaValue call() {
		LuaValue component, size, fgColor, bgColor, radius, fillOutline, drawOutline;
		LuaValue xjet, ui, function, width, height, red, green, blue, alpha;

		// The five fields are read once up front, so both drawing steps use the same size, colours
		// and radius.
		component = env.get(KEY_THIS);
		size = component.get(KEY_SIZE);
		component = env.get(KEY_THIS);
		fgColor = component.get(KEY_FG_COLOR);
		component = env.get(KEY_THIS);
		bgColor = component.get(KEY_BG_COLOR);
		component = env.get(KEY_THIS);
		radius = component.get(KEY_RADIUS);
		component = env.get(KEY_THIS);
		fillOutline = component.get(KEY_FILL_OUTLINE);
		// With fillOutline false nothing is filled, and control goes straight to the outline step.
		if (!fillOutline.toboolean()) {
			;
		} else {
		//	if 0 < rad then
			if (!ZERO.lt_b(radius)) {
				xjet = env.get(KEY_XJET);
				function = xjet.get(KEY_FILL_RECTANGLE);
				width = size.get(ONE);
				height = size.get(TWO);
				red = bgColor.get(ONE);
				green = bgColor.get(TWO);
				blue = bgColor.get(THREE);
				alpha = bgColor.get(FOUR);
				{
					// Rectangle calls take the origin 0,0, then size entries 1 and 2 as width and
					// height, then the four bgColor entries in order 1 to 4.
					function.invoke(
						LuaValue.varargsOf(new LuaValue[] { ZERO, ZERO, width, height, red, green, blue, alpha }));
				}
			} else {
				xjet = env.get(KEY_XJET);
				function = xjet.get(KEY_FILL_ROUNDED_FRAME);
				width = size.get(ONE);
				height = size.get(TWO);
				red = bgColor.get(ONE);
				green = bgColor.get(TWO);
				blue = bgColor.get(THREE);
				alpha = bgColor.get(FOUR);
				{
					function.invoke(
						LuaValue.varargsOf(new LuaValue[] { ZERO, ZERO, width, height, radius, red, green, blue, alpha }));
				}
			}
		}
		component = env.get(KEY_THIS);
		drawOutline = component.get(KEY_DRAW_OUTLINE);
		if (!drawOutline.toboolean()) {
			;
		} else {
		//	if 0 < rad then
			if (!ZERO.lt_b(radius)) {
				// This uses the same shape choice as the fill step, but passes the fgColor entries
				// instead of bgColor.
				xjet = env.get(KEY_XJET);
				function = xjet.get(KEY_DRAW_RECTANGLE);
				width = size.get(ONE);
				height = size.get(TWO);
				red = fgColor.get(ONE);
				green = fgColor.get(TWO);
				blue = fgColor.get(THREE);
				alpha = fgColor.get(FOUR);
				{
					function.invoke(
						LuaValue.varargsOf(new LuaValue[] { ZERO, ZERO, width, height, red, green, blue, alpha }));
				}
			} else {
				xjet = env.get(KEY_XJET);
				function = xjet.get(KEY_DRAW_ROUNDED_FRAME);
				width = size.get(ONE);
				height = size.get(TWO);
				red = fgColor.get(ONE);
				green = fgColor.get(TWO);
				blue = fgColor.get(THREE);
				alpha = fgColor.get(FOUR);
				{
					function.invoke(
						LuaValue.varargsOf(new LuaValue[] { ZERO, ZERO, width, height, radius, red, green, blue, alpha }));
				}
			}
		}
		// The delegate runs only after the frame is painted, so anything it draws appears above
		// the frame. It is called with no arguments.
		xjet = env.get(KEY_XJET);
		ui = xjet.get(KEY_UI);
		function = ui.get(KEY_DRAW_COMPONENT_DELEGATE);
	//	xjet.ui.drawComponentDelegate()
		{
		function.call();}

		return NONE;
	}

}
