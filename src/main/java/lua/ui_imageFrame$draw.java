package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Nine-slice frame: the image is treated as a 3x3 grid of cells 0.3333 wide in texture fractions.
 * It draws the centre stretched both ways, four w-by-w corners, and four edges stretched along one
 * axis. Each call takes image, destination x, y, width and height, then texture x, y, width and
 * height, then fgColor[1..4]. Texture y runs opposite to destination y: cells drawn at destination
 * y 0 come from texture y 2/3, and those at size[2]-w come from 0.
 */
public class ui_imageFrame$draw extends ZeroArgFunction {

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue IMG = LuaString.valueOf("img");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue DRAW_TEXTURE_PART = LuaString.valueOf("drawTexturePart");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ONE_THIRD = LuaValue.valueOf(0.3333);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue TWO_THIRDS = LuaValue.valueOf(0.6666);
	
	LuaValue env;
	
	/**
	 * Example: size {100, 60} and w 10 put the centre at (10, 10) with size 80 by 40. The corners
	 * are 10 by 10 at (0, 0), (0, 50), (90, 0) and (90, 50). If size is below 2*w, the stretched
	 * parts get zero or negative sizes, which are passed on as they are.
	 */
	public final LuaValue call() {
		
		// drawTexturePart(this.img,w,w,this.size[1]-w*2,this.size[2]-w*2,0.3333,0.3333,0.3333,0.3333,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		LuaValue size;
		LuaValue c;
		LuaValue img;
		LuaValue w;
		LuaValue drawFn;
		LuaValue arg1;
		LuaValue arg2;
		LuaValue arg3;
		LuaValue arg4;
		LuaValue arg5;
		LuaValue arg6;
		LuaValue arg7;
		LuaValue arg8;
		LuaValue arg9;
		LuaValue arg10;
		LuaValue arg11;
		LuaValue arg12;
		LuaValue arg13;
		
		// size, fgColor, img and width are read once, so all nine calls use the same values.
		size = env.get(THIS);
		size = size.get(SIZE);
		c = env.get(THIS);
		c = c.get(FG_COLOR);
		img = env.get(THIS);
		img = img.get(IMG);
		w = env.get(THIS);
		w = w.get(WIDTH);
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		arg1 = img;
		arg2 = w;
		arg3 = w;
		arg4 = size.get(ONE);
		arg5 = w.mul(TWO);
		arg4 = arg4.sub(arg5);
		arg5 = size.get(TWO);
		arg6 = w.mul(TWO);
		arg5 = arg5.sub(arg6);
		arg6 = ONE_THIRD;
		arg7 = ONE_THIRD;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,0,0,w,w,0,2/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);
		
		// parameter
		arg1 = img;
		arg2 = ZERO;
		arg3 = ZERO;
		arg4 = w;
		arg5 = w;
		arg6 = ZERO;
		arg7 = TWO_THIRDS;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,0,this.size[2]-w,w,w,0,0,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		arg1 = img;
		arg2 = ZERO;
		arg3 = size.get(TWO);
		arg3 = arg3.sub(w);
		arg4 = w;
		arg5 = w;
		arg6 = ZERO;
		arg7 = ZERO;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);
		
		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,this.size[1]-w,0,w,w,2/3,2/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		arg1 = img;
		arg2 = size.get(ONE);
		arg2 = arg2.sub(w);
		arg3 = ZERO;
		arg4 = w;
		arg5 = w;
		arg6 = TWO_THIRDS;
		arg7 = TWO_THIRDS;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,this.size[1]-w,this.size[2]-w,w,w,2/3,0,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);
		
		// parameter
		arg1 = img;
		arg2 = size.get(ONE);
		arg2 = arg2.sub(w);
		arg3 = size.get(TWO);
		arg3 = arg3.sub(w);
		arg4 = w;
		arg5 = w;
		arg6 = TWO_THIRDS;
		arg7 = ZERO;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,0,w,w,this.size[2]-w*2,0,1/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		arg1 = img;
		arg2 = ZERO;
		arg3 = w;
		arg4 = w;
		arg5 = size.get(TWO);
		arg6 = w.mul(TWO);
		arg5 = arg5.sub(arg6);
		arg6 = ZERO;
		arg7 = ONE_THIRD;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);
		
		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,this.size[1]-w,w,w,this.size[2]-w*2,2/3,1/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		arg1 = img;
		arg2 = size.get(ONE);
		arg2 = arg2.sub(w);
		arg3 = w;
		arg4 = w;
		arg5 = size.get(TWO);
		arg6 = w.mul(TWO);
		arg5 = arg5.sub(arg6);
		arg6 = TWO_THIRDS;
		arg7 = ONE_THIRD;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,w,0,this.size[1]-w*2,w,1/3,2/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		arg1 = img;
		arg2 = w;
		arg3 = ZERO;
		arg4 =size.get(ONE);
		arg5 = w.mul(TWO);
		arg4 = arg4.sub(arg5);
		arg5 = w;
		arg6 = ONE_THIRD;
		arg7 = TWO_THIRDS;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);
		
	
		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));
		
		// drawTexturePart(this.img,w,this.size[2]-w,this.size[1]-w*2,w,1/3,0,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);
		
		// parameter
		arg1 = img;
		arg2 = w;
		arg3 = size.get(TWO);
		arg3 = arg3.sub(w);
		arg4 = size.get(ONE);
		arg5 = w.mul(TWO);
		arg4 = arg4.sub(arg5);
		arg5 = w;
		arg6 = ONE_THIRD;
		arg7 = ZERO;
		arg8 = ONE_THIRD;
		arg9 = ONE_THIRD;
		arg10 = c.get(ONE);
		arg11 = c.get(TWO);
		arg12 = c.get(THREE);
		arg13 = c.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13}));

		return NONE;
	}

}
