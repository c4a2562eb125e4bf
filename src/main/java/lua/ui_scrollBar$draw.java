/*
 * Paints the scroll bar's handle as a filled rounded rectangle. It reads orientation, size,
 * scrollRange and scrollerPosition from the object under key "this" in the shared env table. The
 * handle length uses the same formula as updatePosOnMouse, so a position set by a click or drag
 * draws the handle centred under the pointer. Orientation 1 lays the handle along x and
 * orientation 2 along y; any other value draws nothing.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_scrollBar$draw
extends ZeroArgFunction {
    /**
     * Shared env table, assigned by ui_scrollBar after construction; it must be set before call
     * runs, since every lookup goes through it.
     */
    LuaValue env;
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_ORIENTATION = LuaString.valueOf("orientation");
    static final LuaValue KEY_SIZE = LuaString.valueOf("size");
    static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
    static final LuaValue KEY_SCROLL_RANGE = LuaString.valueOf("scrollRange");
    static final LuaValue KEY_SCROLLER_POSITION = LuaString.valueOf("scrollerPosition");
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue KEY_MATH = LuaString.valueOf("math");
    static final LuaValue KEY_MIN = LuaString.valueOf("min");
    static final LuaValue KEY_MAX = LuaString.valueOf("max");
    static final LuaValue TWENTY = LuaValue.valueOf(20);
    static final LuaValue KEY_XJET = LuaString.valueOf("xjet");
    static final LuaValue KEY_FILL_ROUNDED_FRAME = LuaString.valueOf("fillRoundedFrame");
    static final LuaValue ZERO = LuaValue.valueOf(0);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
    static final LuaValue THREE = LuaValue.valueOf(3);
    static final LuaValue FOUR = LuaValue.valueOf(4);

    public final LuaValue call() {
        LuaValue handleSize;
        LuaValue self = this.env.get(KEY_THIS);
        LuaValue orientation = self.get(KEY_ORIENTATION);
        self = this.env.get(KEY_THIS);
        LuaValue size = self.get(KEY_SIZE);
        self = this.env.get(KEY_THIS);
        LuaValue fgColor = self.get(KEY_FG_COLOR);
        self = this.env.get(KEY_THIS);
        LuaValue scrollRange = self.get(KEY_SCROLL_RANGE);
        self = this.env.get(KEY_THIS);
        LuaValue position = self.get(KEY_SCROLLER_POSITION);
        // Example: width 200 and scrollRange 800 give 200/800*200 = 50, which min(50, 200) and
        // max(50, 20) leave at 50. Because max runs last, a bar narrower than 20 still gets a
        // 20-long handle.
        if (orientation.eq_b(ONE)) {
            // Handle length follows the visible fraction, clamped to [20, width]
            handleSize = size.get(ONE).div(scrollRange);
            handleSize = handleSize.mul(size.get(ONE));
            handleSize = this.env.get(KEY_MATH).get(KEY_MIN).call(handleSize, size.get(ONE));
            handleSize = this.env.get(KEY_MATH).get(KEY_MAX).call(handleSize, TWENTY);
            // The position scales only the free part of the track: with width 200, handle 50 and
            // position 0.5, x = 150*0.5 = 75.
            LuaValue xpos = size.get(ONE).sub(handleSize);
            xpos = xpos.mul(position);
            // The arguments are x, y, length, thickness, corner radius (half the bar's height) and
            // the four entries of env.bgColor.
            this.env.get(KEY_XJET).get(KEY_FILL_ROUNDED_FRAME).invoke(LuaValue.varargsOf(new LuaValue[]{xpos, ZERO, handleSize, size.get(TWO), size.get(TWO).div(TWO), this.env.get(KEY_BG_COLOR).get(ONE), this.env.get(KEY_BG_COLOR).get(TWO), this.env.get(KEY_BG_COLOR).get(THREE), this.env.get(KEY_BG_COLOR).get(FOUR)}));
        } else if (orientation.eq_b(TWO)) {
            handleSize = size.get(TWO).div(scrollRange).mul(size.get(TWO));
            handleSize = this.env.get(KEY_MATH).get(KEY_MIN).call(handleSize, size.get(TWO));
            handleSize = this.env.get(KEY_MATH).get(KEY_MAX).call(handleSize, TWENTY);
            LuaValue ypos = size.get(TWO).sub(handleSize);
            // Vertical bars are drawn bottom-up, so the offset is measured from the far end
            ypos = ypos.mul(position);
            // Example: height 300, handle 150 and position 0.25 give (300-150)*0.25 = 37.5, so y =
            // 300-37.5-150 = 112.5; position 0 puts the handle at y 150, flush with the far edge.
            ypos = size.get(TWO).sub(ypos).sub(handleSize);
            this.env.get(KEY_XJET).get(KEY_FILL_ROUNDED_FRAME).invoke(LuaValue.varargsOf(new LuaValue[]{ZERO, ypos, size.get(ONE), handleSize, size.get(ONE).div(TWO), this.env.get(KEY_BG_COLOR).get(ONE), this.env.get(KEY_BG_COLOR).get(TWO), this.env.get(KEY_BG_COLOR).get(THREE), this.env.get(KEY_BG_COLOR).get(FOUR)}));
        }
        return LuaValue.NONE;
    }
}
