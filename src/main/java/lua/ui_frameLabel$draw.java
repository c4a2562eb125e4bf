/*
 * Paints a label's frame and then hands the rest of the drawing to a shared delegate. The fill and
 * outline stages match the plain frame's: the fill is drawn in bgColor when fillOutline is set,
 * and the outline in fgColor when drawOutline is set. Each stage uses a rounded variant when
 * radius is above 0. No line width is passed to any of the functions. After both stages,
 * XJET.ui.drawComponentDelegate is called with no arguments, so whatever it draws lands on top of
 * the frame. fgColor is the color that setColors last chose for the label.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_frameLabel$draw extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue RADIUS = LuaString.valueOf("radius");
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
	static final LuaValue UI = LuaString.valueOf("ui");
	static final LuaValue DRAW_COMPONENT_DELEGATE = LuaString.valueOf("drawComponentDelegate");
	
	public final LuaValue call() {
		LuaValue size = this.env.get(THIS);
		size = size.get(SIZE);
		LuaValue fgColor = this.env.get(THIS);
		fgColor = fgColor.get(FG_COLOR);
		LuaValue bgColor = this.env.get(THIS);
		bgColor = bgColor.get(BG_COLOR);
		LuaValue radius = this.env.get(THIS);
		radius = radius.get(RADIUS);
		LuaValue flag = this.env.get(THIS);
		flag = flag.get(FILL_OUTLINE);
		LuaValue function;
		// With the label defaults, fillOutline is false, so this stage is skipped unless a caller
		// turns it on.
		if (flag.toboolean()) {
			// a positive radius draws rounded corners, otherwise a plain rectangle
			if (ZERO.lt_b(radius)) {
				function = this.env.get(XJET);
				function = function.get(FILL_ROUNDED_FRAME);
				// Arguments are origin 0,0, the first two size entries, the radius, and four
				// bgColor entries, with no line width after them.
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO), radius,
						bgColor.get(ONE), bgColor.get(TWO), bgColor.get(THREE), bgColor.get(FOUR)};
				function.invoke(LuaValue.varargsOf(args));
			} else {
				function = this.env.get(XJET);
				function = function.get(FILL_RECTANGLE);
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO),
						bgColor.get(ONE), bgColor.get(TWO), bgColor.get(THREE), bgColor.get(FOUR)};
				function.invoke(LuaValue.varargsOf(args));
			}

		}

		// drawOutline defaults to true for labels, so the frame border is normally drawn in the
		// current text color.
		flag = this.env.get(THIS);
		flag = flag.get(DRAW_OUTLINE);
		if (flag.toboolean()) {
			if (ZERO.lt_b(radius)) {
				function = this.env.get(XJET);
				function = function.get(DRAW_ROUNDED_FRAME);
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO), radius,
						fgColor.get(ONE), fgColor.get(TWO), fgColor.get(THREE), fgColor.get(FOUR)};
				function.invoke(LuaValue.varargsOf(args));
			} else {
				function = this.env.get(XJET);
				function = function.get(DRAW_RECTANGLE);
				LuaValue[] args = new LuaValue[]{ZERO, ZERO, size.get(ONE), size.get(TWO),
						fgColor.get(ONE), fgColor.get(TWO), fgColor.get(THREE), fgColor.get(FOUR)};
				function.invoke(LuaValue.varargsOf(args));
			}

		}

		// The delegate is looked up at draw time through XJET.ui; if either level is nil, indexing
		// it raises a Lua error.
		function = this.env.get(XJET);
		function = function.get(UI);
		function = function.get(DRAW_COMPONENT_DELEGATE);
		// Called last, after the frame, so it is drawn over the fill and the outline.
		function.call();
		return LuaValue.NONE;
	}
}
