/*
 * Draws a framed image as a nine-part grid. The image is split into thirds in each texture
 * direction. The four corner thirds are drawn at w by w, the four edge thirds are stretched along
 * one side, and the center third fills the rest. w is this.width, and every piece is tinted with
 * the four fgColor channels. Each drawTexturePart call takes the image, a destination x, y, width
 * and height, then a source x, y, width and height as fractions of the image, then red, green,
 * blue and alpha.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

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
	/**
	 * Source fractions for one third and two thirds of the image, given to four decimal places.
	 */
	static final LuaValue ONE_THIRD = LuaValue.valueOf(0.3333);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue TWO_THIRDS = LuaValue.valueOf(0.6666);
	
	LuaValue env;
	
	/**
	 * Example: size {200, 100} and width 40 give corners of 40 by 40 at x 0 or 160 and y 0 or 60.
	 * The center is 120 by 20 at (40, 40), the vertical edges are 40 by 20 and the horizontal
	 * edges are 120 by 40.
	 */
	public final LuaValue call() {
		
		// drawTexturePart(this.img,w,w,this.size[1]-w*2,this.size[2]-w*2,0.3333,0.3333,0.3333,0.3333,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		LuaValue size;
		LuaValue fgColor;
		LuaValue img;
		LuaValue w;
		LuaValue drawFn;
		LuaValue x;
		LuaValue y;
		LuaValue width;
		LuaValue height;
		LuaValue twiceW;
		LuaValue red;
		LuaValue green;
		LuaValue blue;
		LuaValue alpha;
		
		// size, fgColor, img and w are read once here and reused for all nine pieces, while
		// drawTexturePart is looked up again before each piece.
		size = env.get(THIS);
		size = size.get(SIZE);
		fgColor = env.get(THIS);
		fgColor = fgColor.get(FG_COLOR);
		img = env.get(THIS);
		img = img.get(IMG);
		w = env.get(THIS);
		w = w.get(WIDTH);
		drawFn = env.get(XJET);
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		width = size.get(ONE);
		// Center piece: its destination starts at (w, w) and spans size minus 2w in each
		// direction, and its source is the middle third at (1/3, 1/3).
		twiceW = w.mul(TWO);
		width = width.sub(twiceW);
		height = size.get(TWO);
		twiceW = w.mul(TWO);
		height = height.sub(twiceW);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{img, w, w, width, height, ONE_THIRD, ONE_THIRD, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,0,0,w,w,0,2/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Corner at (0, 0), taken from the source third at (0, 2/3).
		drawFn = drawFn.get(DRAW_TEXTURE_PART);
		
		// parameter
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, ZERO, ZERO, w, w, ZERO, TWO_THIRDS, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,0,this.size[2]-w,w,w,0,0,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Corner at (0, size[2] - w), taken from the source third at (0, 0).
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		y = size.get(TWO);
		y = y.sub(w);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);
		
		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, ZERO, y, w, w, ZERO, ZERO, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,this.size[1]-w,0,w,w,2/3,2/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Corner at (size[1] - w, 0), taken from the source third at (2/3, 2/3).
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		x = size.get(ONE);
		x = x.sub(w);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, x, ZERO, w, w, TWO_THIRDS, TWO_THIRDS, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,this.size[1]-w,this.size[2]-w,w,w,2/3,0,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Corner at (size[1] - w, size[2] - w), taken from the source third at (2/3, 0). As with
		// the other corners, destination y 0 pairs with source y 2/3, so the source y offset runs
		// opposite to the destination y.
		drawFn = drawFn.get(DRAW_TEXTURE_PART);
		
		// parameter
		x = size.get(ONE);
		x = x.sub(w);
		y = size.get(TWO);
		y = y.sub(w);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, x, y, w, w, TWO_THIRDS, ZERO, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,0,w,w,this.size[2]-w*2,0,1/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Edge along x 0, w wide and size[2] - 2w tall, stretching the source third at (0, 1/3)
		// vertically.
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		height = size.get(TWO);
		twiceW = w.mul(TWO);
		height = height.sub(twiceW);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);
		
		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, ZERO, w, w, height, ZERO, ONE_THIRD, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,this.size[1]-w,w,w,this.size[2]-w*2,2/3,1/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Edge along x size[1] - w, the same size as the previous edge, taken from the source
		// third at (2/3, 1/3).
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		x = size.get(ONE);
		x = x.sub(w);
		height = size.get(TWO);
		twiceW = w.mul(TWO);
		height = height.sub(twiceW);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, x, w, w, height, TWO_THIRDS, ONE_THIRD, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,w,0,this.size[1]-w*2,w,1/3,2/3,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Edge along y 0, size[1] - 2w wide and w tall, stretching the source third at (1/3, 2/3)
		// horizontally.
		drawFn = drawFn.get(DRAW_TEXTURE_PART);

		// parameter
		width = size.get(ONE);
		twiceW = w.mul(TWO);
		width = width.sub(twiceW);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);
		
	
		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, w, ZERO, width, w, ONE_THIRD, TWO_THIRDS, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));
		
		// drawTexturePart(this.img,w,this.size[2]-w,this.size[1]-w*2,w,1/3,0,1/3,1/3,this.fgColor[1],this.fgColor[2],this.fgColor[3],this.fgColor[4])
		drawFn = env.get(XJET);
		// Edge along y size[2] - w, taken from the source third at (1/3, 0), which completes the
		// ring around the center.
		drawFn = drawFn.get(DRAW_TEXTURE_PART);
		
		// parameter
		y = size.get(TWO);
		y = y.sub(w);
		width = size.get(ONE);
		twiceW = w.mul(TWO);
		width = width.sub(twiceW);
		red = fgColor.get(ONE);
		green = fgColor.get(TWO);
		blue = fgColor.get(THREE);
		alpha = fgColor.get(FOUR);

		// invocation
		drawFn.invoke(LuaValue.varargsOf(new LuaValue[]{ img, w, y, width, w, ONE_THIRD, ZERO, ONE_THIRD, ONE_THIRD, red, green, blue, alpha}));

		return NONE;
	}

}
