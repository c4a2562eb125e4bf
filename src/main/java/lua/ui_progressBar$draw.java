package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Draw function bound to the progress bar's env. It reads this.size, this.value and both colours
 * on every call.
 */
public class ui_progressBar$draw extends ZeroArgFunction {
	LuaValue env;
	/**
	 * Also used as index 4 for the fourth colour component below. Changing it changes which colour
	 * entry is read.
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
		LuaValue border = ui_progressBar$draw.BORDER; // border size

		LuaValue v_ = env.get(ui_progressBar$draw.THIS);
		LuaValue size = v_.get(ui_progressBar$draw.SIZE);

		v_ = env.get(ui_progressBar$draw.THIS);
		LuaValue fgColor = v_.get(ui_progressBar$draw.FG_COLOR);

		v_ = env.get(ui_progressBar$draw.THIS);
		LuaValue bgColor = v_.get(ui_progressBar$draw.BG_COLOR);

		// Half of size[2]. With size {200, 30} this is 15, so every frame call gets 11 as its
		// second argument.
		LuaValue barHeight = size.get(ui_progressBar$draw.TWO);
		barHeight = barHeight.div(ui_progressBar$draw.TWO);

		LuaValue barWidth = size.get(ui_progressBar$draw.ONE);
		barWidth = barWidth.sub(border.mul(ui_progressBar$draw.TWO));

		v_ = env.get(ui_progressBar$draw.XJET).get(ui_progressBar$draw.FILL_ROUNDED_FRAME);

		LuaValue arg2 = barHeight.sub(border);
		LuaValue arg3 = size.get(ui_progressBar$draw.ONE);
		LuaValue arg4 = border.mul(ui_progressBar$draw.TWO);
		LuaValue arg5 = border;
		LuaValue arg6 = bgColor.get(ui_progressBar$draw.ONE);
		LuaValue arg7 = bgColor.get(ui_progressBar$draw.TWO);
		LuaValue arg8 = bgColor.get(ui_progressBar$draw.THREE);
		LuaValue arg9 = bgColor.get(ui_progressBar$draw.BORDER);
				
		// Background
		v_.invoke(LuaValue.varargsOf(
					new LuaValue[] {ui_progressBar$draw.ZERO, 
							arg2, 
							arg3,
							arg4,
							arg5,
							arg6,
							arg7,
							arg8,
							arg9
					}));

		// The outline uses the same arguments and bgColor as the fill.
		v_ = env.get(ui_progressBar$draw.XJET).get(ui_progressBar$draw.DRAW_ROUNDED_FRAME);

		arg2 = barHeight.sub(border);
		arg3 = size.get(ui_progressBar$draw.ONE);
		arg4 = border.mul(ui_progressBar$draw.TWO);
		arg5 = border;
		arg6 = bgColor.get(ui_progressBar$draw.ONE);
		arg7 = bgColor.get(ui_progressBar$draw.TWO);
		arg8 = bgColor.get(ui_progressBar$draw.THREE);
		arg9 = bgColor.get(ui_progressBar$draw.BORDER);
		
		v_.invoke(LuaValue.varargsOf(
				new LuaValue[] {ui_progressBar$draw.ZERO, 
						arg2, 
						arg3,
						arg4,
						arg5,
						arg6,
						arg7,
						arg8,
						arg9
				}));
	
		v_ = env.get(ui_progressBar$draw.THIS);
		LuaValue progress = v_.get(ui_progressBar$draw.VALUE);
		
		// A zero or negative value skips the bar entirely. Values above 1 are not clamped, so the
		// bar can be wider than size[1].
		if( ui_progressBar$draw.ZERO.lt_b(progress) ) {
			// width = 2·border + value·(size[1] − 2·border). With size[1] 200 and value 0.5 that
			// is 8 + 0.5·192 = 104, and value 1 gives the full 200.
			LuaValue width = border.mul(ui_progressBar$draw.TWO);
			
			arg2 = size.get(ui_progressBar$draw.ONE);
			arg3 = border.mul(ui_progressBar$draw.TWO);
			arg2 = arg2.sub(arg3);
			arg2 = progress.mul(arg2);
			width = width.add(arg2);
		
			arg2 = env.get(ui_progressBar$draw.XJET);
			arg2 = arg2.get(ui_progressBar$draw.FILL_ROUNDED_FRAME);
			arg3 = ui_progressBar$draw.ZERO;
			arg4 = barHeight.sub(border);
			arg5 = width;
			arg6 = border.mul(ui_progressBar$draw.TWO);
			arg7 = border;
			arg8 = fgColor.get(ui_progressBar$draw.ONE);
			arg9 = fgColor.get(ui_progressBar$draw.TWO);
			LuaValue arg10 = fgColor.get(ui_progressBar$draw.THREE);
			LuaValue arg11 = fgColor.get(ui_progressBar$draw.BORDER);

			arg2.invoke(LuaValue.varargsOf(
					new LuaValue[] {ui_progressBar$draw.ZERO, 
							arg4, 
							arg5,
							arg6,
							arg7,
							arg8,
							arg9,
							arg10,
							arg11
					}));
			
			// The outline repeats the fill's geometry and fgColor.
			arg2 = env.get(ui_progressBar$draw.XJET);
			arg2 = arg2.get(ui_progressBar$draw.DRAW_ROUNDED_FRAME);
			arg3 = ui_progressBar$draw.ZERO;
			arg4 = barHeight.sub(border);
			arg5 = width;
			arg6 = border.mul(ui_progressBar$draw.TWO);
			arg7 = border;
			arg8 = fgColor.get(ui_progressBar$draw.ONE);
			arg9 = fgColor.get(ui_progressBar$draw.TWO);
			arg10 = fgColor.get(ui_progressBar$draw.THREE);
			arg11 = fgColor.get(ui_progressBar$draw.BORDER);
			
			arg2.invoke(LuaValue.varargsOf(new LuaValue[] {ui_progressBar$draw.ZERO, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11}));
		}
		
		return LuaValue.NONE;
	}
}
