/*
 * Turns a pointer position into the 0..1 scrollerPosition stored on the "this" object. The
 * position is a table with x at index 1 and y at index 2. The arithmetic inverts the arithmetic in
 * draw, so the handle centres on the pointer. Orientation 1 uses x and width, orientation 2 uses y
 * and height, and any other value leaves the position unchanged; it always returns true.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_scrollBar$updatePosOnMouse
extends OneArgFunction {
    LuaValue env;
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_SIZE = LuaString.valueOf("size");
    static final LuaValue KEY_SCROLL_RANGE = LuaString.valueOf("scrollRange");
    static final LuaValue KEY_ORIENTATION = LuaString.valueOf("orientation");
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue KEY_MATH = LuaString.valueOf("math");
    static final LuaValue KEY_MIN = LuaString.valueOf("min");
    static final LuaValue KEY_MAX = LuaString.valueOf("max");
    static final LuaValue TWENTY = LuaValue.valueOf(20);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue ZERO = LuaValue.valueOf(0);
    static final LuaValue KEY_SCROLLER_POSITION = LuaString.valueOf("scrollerPosition");

    public final LuaValue call(LuaValue mouse) {
        LuaValue self = this.env.get(KEY_THIS);
        LuaValue size = self.get(KEY_SIZE);
        self = this.env.get(KEY_THIS);
        LuaValue scrollRange = self.get(KEY_SCROLL_RANGE);
        self = this.env.get(KEY_THIS);
        LuaValue orientation = self.get(KEY_ORIENTATION);
        if (orientation.eq_b(ONE)) {
            // The handle length is computed exactly as in draw; if the two formulas differ, the
            // handle will no longer sit under the cursor.
            LuaValue handleSize = size.get(ONE).div(scrollRange);
            handleSize = handleSize.mul(size.get(ONE));
            handleSize = this.env.get(KEY_MATH).get(KEY_MIN).call(handleSize, size.get(ONE));
            handleSize = this.env.get(KEY_MATH).get(KEY_MAX).call(handleSize, TWENTY);
            // Centre the handle on the cursor and clamp the position to [0, 1]
            LuaValue newPos = mouse.get(ONE);
            newPos = newPos.sub(handleSize.div(TWO));
            // Example: width 200, handle 50 and mouse x 100 give (100-25)/150 = 0.5; x 0 gives a
            // negative value that the clamp below turns into 0.
            newPos = newPos.div(size.get(ONE).sub(handleSize));
            newPos = this.env.get(KEY_MATH).get(KEY_MIN).call(newPos, ONE);
            newPos = this.env.get(KEY_MATH).get(KEY_MAX).call(newPos, ZERO);
            self = this.env.get(KEY_THIS);
            self.set(KEY_SCROLLER_POSITION, newPos);
        } else if (orientation.eq_b(TWO)) {
            LuaValue handleSize = size.get(TWO).div(scrollRange).mul(size.get(TWO));
            handleSize = this.env.get(KEY_MATH).get(KEY_MIN).call(handleSize, size.get(TWO));
            handleSize = this.env.get(KEY_MATH).get(KEY_MAX).call(handleSize, TWENTY);
            LuaValue newPos = mouse.get(TWO).sub(handleSize.div(TWO));
            newPos = newPos.div(size.get(TWO).sub(handleSize));
            // Vertical position runs bottom-up
            newPos = ONE.sub(newPos);
            newPos = this.env.get(KEY_MATH).get(KEY_MIN).call(newPos, ONE);
            newPos = this.env.get(KEY_MATH).get(KEY_MAX).call(newPos, ZERO);
            self = this.env.get(KEY_THIS);
            self.set(KEY_SCROLLER_POSITION, newPos);
        }
        return LuaValue.TRUE;
    }
}
