/*
 * Renders a progress bar through xjet.fillRoundedFrame and xjet.drawRoundedFrame: a full-width
 * track in bgColor, then, for a positive value, a bar in fgColor whose width grows with value. All
 * geometry comes from this.size, and each color is read as four indexed entries. ui_progressBar
 * stores this function as draw and assigns env before use.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_progressBar$draw extends ZeroArgFunction {
	LuaValue env;
	/**
	 * BORDER (4) serves as half the bar height, as the fifth frame argument and as the index of
	 * the fourth color entry.
	 */
	static final LuaValue BORDER = LuaValue.valueOf(4);
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");

	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue FILL_ROUNDED_FRAME = LuaString.valueOf("fillRoundedFrame");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue DRAW_ROUNDED_FRAME = LuaString.valueOf("drawRoundedFrame");
	static final LuaValue VALUE = LuaString.valueOf("value");

		
	/*
	 * Draws the background track, then, if the value is positive, the bar
	 * scaled by the value, each as a filled and an outlined rounded frame.
	 */
	public final LuaValue call() {
		// size is read with width at index 1 and height at index 2.
		LuaValue self = env.get(ui_progressBar$draw.THIS);
		LuaValue size = self.get(ui_progressBar$draw.SIZE);

		self = env.get(ui_progressBar$draw.THIS);
		LuaValue fgColor = self.get(ui_progressBar$draw.FG_COLOR);

		self = env.get(ui_progressBar$draw.THIS);
		LuaValue bgColor = self.get(ui_progressBar$draw.BG_COLOR);

		// centerY is half the height: for size (200, 30) it is 15, so y = 15 - 4 = 11 and each
		// frame is 8 tall, centered vertically.
		LuaValue centerY = size.get(ui_progressBar$draw.TWO);
		centerY = centerY.div(ui_progressBar$draw.TWO);

		LuaValue barWidth = size.get(ui_progressBar$draw.ONE);
		barWidth = barWidth.sub(ui_progressBar$draw.BORDER.mul(ui_progressBar$draw.TWO));

		LuaValue frameFunction = env.get(ui_progressBar$draw.XJET).get(ui_progressBar$draw.FILL_ROUNDED_FRAME);

		LuaValue y = centerY.sub(ui_progressBar$draw.BORDER);
		LuaValue trackWidth = size.get(ui_progressBar$draw.ONE);
		LuaValue height = ui_progressBar$draw.BORDER.mul(ui_progressBar$draw.TWO);
		LuaValue red = bgColor.get(ui_progressBar$draw.ONE);
		LuaValue green = bgColor.get(ui_progressBar$draw.TWO);
		LuaValue blue = bgColor.get(ui_progressBar$draw.THREE);
		// Alpha is read at index 4 via the BORDER constant, so a color table with fewer entries
		// passes nil here.
		LuaValue alpha = bgColor.get(ui_progressBar$draw.BORDER);
				
		// Background
		frameFunction.invoke(LuaValue.varargsOf(
					new LuaValue[] {ui_progressBar$draw.ZERO, 
							y, 
							trackWidth,
							height,
							ui_progressBar$draw.BORDER,
							red,
							green,
							blue,
							alpha
					}));

		// drawRoundedFrame is called after the fill with identical track geometry and bgColor.
		frameFunction = env.get(ui_progressBar$draw.XJET).get(ui_progressBar$draw.DRAW_ROUNDED_FRAME);

		y = centerY.sub(ui_progressBar$draw.BORDER);
		trackWidth = size.get(ui_progressBar$draw.ONE);
		height = ui_progressBar$draw.BORDER.mul(ui_progressBar$draw.TWO);
		red = bgColor.get(ui_progressBar$draw.ONE);
		green = bgColor.get(ui_progressBar$draw.TWO);
		blue = bgColor.get(ui_progressBar$draw.THREE);
		alpha = bgColor.get(ui_progressBar$draw.BORDER);
		
		frameFunction.invoke(LuaValue.varargsOf(
				new LuaValue[] {ui_progressBar$draw.ZERO, 
						y, 
						trackWidth,
						height,
						ui_progressBar$draw.BORDER,
						red,
						green,
						blue,
						alpha
				}));
	
		self = env.get(ui_progressBar$draw.THIS);
		LuaValue progress = self.get(ui_progressBar$draw.VALUE);
		
		// Only a value strictly above zero draws the bar; zero or negative leaves just the track,
		// and a non-number raises a Lua comparison error.
		if( ui_progressBar$draw.ZERO.lt_b(progress) ) {
			LuaValue width = ui_progressBar$draw.BORDER.mul(ui_progressBar$draw.TWO);
			
			LuaValue filled = size.get(ui_progressBar$draw.ONE);
			LuaValue borders = ui_progressBar$draw.BORDER.mul(ui_progressBar$draw.TWO);
			filled = filled.sub(borders);
			// Bar width is 2*BORDER plus value times the inner width: with width 200 and value
			// 0.5, 8 + 0.5 * 192 = 104; value 1 gives 200.
			filled = progress.mul(filled);
			width = width.add(filled);
		
			frameFunction = env.get(ui_progressBar$draw.XJET);
			frameFunction = frameFunction.get(ui_progressBar$draw.FILL_ROUNDED_FRAME);
			y = centerY.sub(ui_progressBar$draw.BORDER);
			height = ui_progressBar$draw.BORDER.mul(ui_progressBar$draw.TWO);
			red = fgColor.get(ui_progressBar$draw.ONE);
			green = fgColor.get(ui_progressBar$draw.TWO);
			blue = fgColor.get(ui_progressBar$draw.THREE);
			alpha = fgColor.get(ui_progressBar$draw.BORDER);

			// The bar's fill and outline use fgColor and the computed width, but the track's y and
			// height.
			frameFunction.invoke(LuaValue.varargsOf(
					new LuaValue[] {ui_progressBar$draw.ZERO, 
							y, 
							width,
							height,
							ui_progressBar$draw.BORDER,
							red,
							green,
							blue,
							alpha
					}));
			
			frameFunction = env.get(ui_progressBar$draw.XJET);
			frameFunction = frameFunction.get(ui_progressBar$draw.DRAW_ROUNDED_FRAME);
			y = centerY.sub(ui_progressBar$draw.BORDER);
			height = ui_progressBar$draw.BORDER.mul(ui_progressBar$draw.TWO);
			red = fgColor.get(ui_progressBar$draw.ONE);
			green = fgColor.get(ui_progressBar$draw.TWO);
			blue = fgColor.get(ui_progressBar$draw.THREE);
			alpha = fgColor.get(ui_progressBar$draw.BORDER);
			
			frameFunction.invoke(LuaValue.varargsOf(new LuaValue[] {ui_progressBar$draw.ZERO, y, width, height, ui_progressBar$draw.BORDER, red, green, blue, alpha}));
		}
		
		return LuaValue.NONE;
	}
}
