/*
 * Draws a vertical line through the horizontal middle of the component, from y 0 down to the full
 * height, in the component's fgColor. It reads this.size and this.fgColor through env and passes
 * eight values to xjet.drawLine.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_vline$draw extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue DRAW_LINE = LuaString.valueOf("drawLine");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	public ui_vline$draw() {
	}
	public final LuaValue call() {
		/* function ui.vline.draw() local size = this.size local fgColor = this.fgColor xjet.drawLine(size[1]/2, 0, size[1]/2, size[2],  fgColor[1],fgColor[2], fgColor[3],fgColor[4])   end */
		LuaValue self = env.get(THIS);
		LuaValue size = self.get(SIZE);
		self = env.get(THIS);
		LuaValue fgColor = self.get(FG_COLOR);
		LuaValue xjet = env.get(XJET);
		LuaValue drawLine = xjet.get(DRAW_LINE);
		// size[1] is halved to find the centre. Example: size {5, 100} gives x 2.5 at both ends,
		// so the line runs from (2.5, 0) to (2.5, 100).
		LuaValue sizeX = size.get(ONE);
		LuaValue x1 = sizeX.div(TWO);
		LuaValue y1 = ZERO;
		LuaValue sizeX2 = size.get(ONE);
		LuaValue x2 = sizeX2.div(TWO);
		LuaValue y2 = size.get(TWO);
		// fgColor needs four entries, and they are passed on in the order 1 to 4.
		LuaValue red = fgColor.get(ONE);
		LuaValue green = fgColor.get(TWO);
		LuaValue blue = fgColor.get(THREE);
		LuaValue alpha = fgColor.get(FOUR);
		// invoke with varargsOf is used because drawLine takes eight arguments, more than the
		// fixed-arity call overloads accept.
		drawLine.invoke(LuaValue.varargsOf(new LuaValue[] {x1, y1, x2, y2, red, green, blue, alpha}));
		return LuaValue.NONE;
	}
}
