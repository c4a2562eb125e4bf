package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Draws a line across the full width at the vertical middle, in fgColor.
 */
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
		LuaValue $1 = null, $2 = null, $3 = null, $4 = null, $5 = null;
		LuaValue $6 = null, $7 = null, $8 = null, $9 = null, $10 = null;
		LuaValue $11 = null;

		$1 = env.get(KEY_THIS);
		$2 = $1.get(KEY_SIZE);
		$3 = env.get(KEY_THIS);
		$4 = $3.get(KEY_FG_COLOR);
		$5 = env.get(KEY_XJET);
		$6 = $5.get(KEY_DRAW_LINE);
		$7 = ZERO;
		// Lua division yields a float: height 5 gives y 2.5, so size {100,5} draws from (0,2.5) to
		// (100,2.5).
		$8 = $2.get(TWO);
		$9 = $8.div(TWO);
		$10 = $2.get(ONE);
		$11 = $2.get(TWO);
		$1 = $11.div(TWO);
		// The four fgColor components follow the coordinates as separate arguments.
		$2 = $4.get(ONE);
		$3 = $4.get(TWO);
		$5 = $4.get(THREE);
		$8 = $4.get(FOUR);
	//	xjet.drawLine(0,size[2]/2,size[1],size[2]/2,fgColor[1],fgColor[2],fgColor[3],fgColor[4])
		{
		$6.invoke(
			LuaValue.varargsOf(new LuaValue[] { $7, $9, $10, $1, $2, $3, $5, $8 }));}

		return NONE;
	}

}
