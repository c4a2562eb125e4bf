package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_vline$draw extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("this");
	static final LuaValue UPVALUE2 = LuaString.valueOf("size");
	static final LuaValue UPVALUE3 = LuaString.valueOf("fgColor");
	static final LuaValue UPVALUE4 = LuaString.valueOf("xjet");
	static final LuaValue UPVALUE5 = LuaString.valueOf("drawLine");
	static final LuaValue UPVALUE6 = LuaValue.valueOf(1);
	static final LuaValue UPVALUE7 = LuaValue.valueOf(2);
	static final LuaValue UPVALUE8 = LuaValue.valueOf(0);
	static final LuaValue UPVALUE9 = LuaValue.valueOf(3);
	static final LuaValue UPVALUE10 = LuaValue.valueOf(4);
	public ui_vline$draw() {
	}
	/**
	 * Draws one line down the horizontal centre, from y 0 to size[2], using size and fgColor as
	 * read at each call. Example: size {5,100} gives a line from (2.5,0) to (2.5,100).
	 */
	public final LuaValue call() {
		/* function ui.vline.draw() local size = this.size local fgColor = this.fgColor xjet.drawLine(size[1]/2, 0, size[1]/2, size[2],  fgColor[1],fgColor[2], fgColor[3],fgColor[4])   end */
		LuaValue self = env.get(UPVALUE1);
		LuaValue size = self.get(UPVALUE2);
		self = env.get(UPVALUE1);
		LuaValue fgColor = self.get(UPVALUE3);
		LuaValue xjet = env.get(UPVALUE4);
		LuaValue drawLine = xjet.get(UPVALUE5);
		LuaValue sizeX = size.get(UPVALUE6);
		LuaValue x1 = sizeX.div(UPVALUE7);
		LuaValue y1 = UPVALUE8;
		LuaValue sizeX2 = size.get(UPVALUE6);
		LuaValue x2 = sizeX2.div(UPVALUE7);
		LuaValue y2 = size.get(UPVALUE7);
		// fgColor needs four entries; they are passed in index order 1 to 4 after the four
		// coordinates.
		LuaValue red = fgColor.get(UPVALUE6);
		LuaValue green = fgColor.get(UPVALUE7);
		LuaValue blue = fgColor.get(UPVALUE9);
		LuaValue alpha = fgColor.get(UPVALUE10);
		drawLine.invoke(LuaValue.varargsOf(new LuaValue[] {x1, y1, x2, y2, red, green, blue, alpha}));
		return LuaValue.NONE;
	}
}
