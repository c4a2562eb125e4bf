/*
 * Paints a frame component from the properties of the table under the THIS key in the shared
 * environment. A fill stage in the background color runs first, then an outline stage in the
 * foreground color, so the outline is painted over the fill. Each stage picks a rounded or a plain
 * drawing function from the XJET table by the sign of the radius. The environment must be assigned
 * to the env field before call runs, or the first lookup fails with a NullPointerException.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_frame$draw extends ZeroArgFunction {
	/**
	 * Environment shared with the ui_frame function that creates this instance, which sets this
	 * field before exposing the function as draw.
	 */
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue RADIUS = LuaString.valueOf("radius");
	static final LuaValue LINE_WIDTH = LuaString.valueOf("lineWidth");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue FILL_ROUNDED_FRAME = LuaString.valueOf("fillRoundedFrame");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue FILL_RECTANGLE = LuaString.valueOf("fillRectangle");
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue DRAW_ROUNDED_FRAME = LuaString.valueOf("drawRoundedFrame");
	static final LuaValue DRAW_RECTANGLE = LuaString.valueOf("drawRectangle");
	
	public final LuaValue call() {
		// Every property is read when the draw runs, not when the frame is set up, so values
		// changed after setup are drawn.
		LuaValue size = this.env.get(THIS);
		size = size.get(SIZE);
		LuaValue fgColor = this.env.get(THIS);
		fgColor = fgColor.get(FG_COLOR);
		LuaValue bgColor = this.env.get(THIS);
		bgColor = bgColor.get(BG_COLOR);
		LuaValue radius = this.env.get(THIS);
		radius = radius.get(RADIUS);
		LuaValue lineWidth = this.env.get(THIS);
		lineWidth = lineWidth.get(LINE_WIDTH);
		LuaValue flag = this.env.get(THIS);
		flag = flag.get(FILL_OUTLINE);
		LuaValue function;
		if (flag.toboolean()) {
			// a positive radius draws rounded corners, otherwise a plain rectangle
			if (ZERO.lt_b(radius)) {
				function = this.env.get(XJET);
				function = function.get(FILL_ROUNDED_FRAME);
				// Arguments are origin 0,0, the first two entries of size, the radius, four
				// bgColor entries indexed 1 to 4, and lineWidth; for example size {100, 40} with
				// radius 5 fills a 100 by 40 area.
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO), radius,
						bgColor.get(ONE), bgColor.get(TWO), bgColor.get(THREE), bgColor.get(FOUR), lineWidth};
				function.invoke(LuaValue.varargsOf(args));
			} else {
				function = this.env.get(XJET);
				function = function.get(FILL_RECTANGLE);
				// Same arguments as the rounded call but without the radius; a radius of 0 or
				// below, such as the default 0, lands here.
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO),
						bgColor.get(ONE), bgColor.get(TWO), bgColor.get(THREE), bgColor.get(FOUR), lineWidth};
				function.invoke(LuaValue.varargsOf(args));
			}

		}

		// The outline flag is checked on its own, so fill and outline can each be switched off;
		// with both false nothing is drawn.
		flag = this.env.get(THIS);
		flag = flag.get(DRAW_OUTLINE);
		if (flag.toboolean()) {
			// Reuses the radius read before the fill, so both stages use the same corner shape.
			if (ZERO.lt_b(radius)) {
				function = this.env.get(XJET);
				function = function.get(DRAW_ROUNDED_FRAME);
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO), radius,
						fgColor.get(ONE), fgColor.get(TWO), fgColor.get(THREE), fgColor.get(FOUR), lineWidth};
				function.invoke(LuaValue.varargsOf(args));
			} else {
				function = this.env.get(XJET);
				function = function.get(DRAW_RECTANGLE);
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO),
						fgColor.get(ONE), fgColor.get(TWO), fgColor.get(THREE), fgColor.get(FOUR), lineWidth};
				function.invoke(LuaValue.varargsOf(args));
			}

		}

		// Nothing is returned to Lua; the drawing happens only through the calls made above.
		return LuaValue.NONE;
	}
}
