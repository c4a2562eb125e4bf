/*
 * Draws a horizontal line across the component's full width at half its height. It reads this.size
 * and this.fgColor from the object under "this" in env and passes them to xjet.drawLine.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_hline$draw extends ZeroArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_SIZE = LuaString.valueOf("size");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_XJET = LuaString.valueOf("xjet");
	static final LuaValue KEY_DRAW_LINE = LuaString.valueOf("drawLine");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);

	public ui_hline$draw() {
		super();
	}

	public final LuaValue call() {
		LuaValue component, size, fgColor, xjet, drawLine;
		LuaValue height, startY, width, endY, red, green, blue, alpha;

		component = env.get(KEY_THIS);
		size = component.get(KEY_SIZE);
		component = env.get(KEY_THIS);
		fgColor = component.get(KEY_FG_COLOR);
		xjet = env.get(KEY_XJET);
		drawLine = xjet.get(KEY_DRAW_LINE);
		// Lua division gives a fractional result, so for a size of {100, 5} the line runs from (0,
		// 2.5) to (100, 2.5). The start and end y are computed the same way, so they are always
		// equal.
		height = size.get(TWO);
		startY = height.div(TWO);
		width = size.get(ONE);
		height = size.get(TWO);
		endY = height.div(TWO);
		// The four fgColor entries follow the coordinates in order 1 to 4.
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);
	//	xjet.drawLine(0,size[2]/2,size[1],size[2]/2,fgColor[1],fgColor[2],fgColor[3],fgColor[4])
		{
		drawLine.invoke(
			LuaValue.varargsOf(new LuaValue[] { ZERO, startY, width, endY, red, green, blue, alpha }));}

		return NONE;
	}

}
