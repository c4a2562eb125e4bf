/*
 * Installed as the check box frame's setPosition. It turns a rect {x, y, width, height} into a
 * square, stores it as this.position, then gives the focus frame and check mark the square's full
 * size at local origin {0, 0}. When the sides are equal, the incoming table itself is stored
 * rather than a copy.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setPosition extends OneArgFunction {

    public ui_checkButton$setPosition() {
    }

    public final LuaValue call(LuaValue rect) {
        // shrink the longer side so the box becomes square, centring it along that side
        LuaValue width = rect.get(THREE);
        LuaValue height = rect.get(FOUR);
        boolean flag = height.lt_b(width);
        LuaValue square;
        if(!flag) {
            height = rect.get(FOUR);
            width = rect.get(THREE);
            flag = width.lt_b(height);
            if(flag) {
                height = rect.get(FOUR);
                width = rect.get(THREE);
                // Tall case: {0, 0, 20, 50} gives difference 30, y = 0 + 15 and height = 50 - 30 =
                // 20, so the square is {0, 15, 20, 20}.
                LuaValue difference = height.sub(width);
                square = LuaValue.tableOf(4, 0);
                LuaValue x = rect.get(ONE);
                LuaValue y = rect.get(TWO);
                // Lua division yields a float, so an odd difference such as 5 produces a half-unit
                // offset of 2.5.
                LuaValue offset = difference.div(TWO);
                y = y.add(offset);
                LuaValue squareWidth = rect.get(THREE);
                LuaValue squareHeight = rect.get(FOUR);
                squareHeight = squareHeight.sub(difference);
                square.rawset(1, x);
                square.rawset(2, y);
                square.rawset(3, squareWidth);
                square.rawset(4, squareHeight);
            } else {
                // With equal sides, the caller's table becomes this.position as it is, so later
                // changes the caller makes to it show up there too.
                square = rect;
            }
        } else {
            width = rect.get(THREE);
            height = rect.get(FOUR);
            // Wide case: {10, 20, 40, 30} gives difference 10, x = 10 + 5 = 15 and width = 40 - 10
            // = 30, so the square is {15, 20, 30, 30}.
            LuaValue difference = width.sub(height);
            square = LuaValue.tableOf(4, 0);
            LuaValue x = rect.get(ONE);
            LuaValue offset = difference.div(TWO);
            x = x.add(offset);
            LuaValue y = rect.get(TWO);
            LuaValue squareWidth = rect.get(THREE);
            squareWidth = squareWidth.sub(difference);
            LuaValue squareHeight = rect.get(FOUR);
            square.rawset(1, x);
            square.rawset(2, y);
            square.rawset(3, squareWidth);
            square.rawset(4, squareHeight);
        }
        LuaValue self = env.get(THIS);
        self.set(POSITION, square);
        LuaValue focusFrame = env.get(THIS);
        focusFrame = focusFrame.get(FOCUS_FRAME);
        // Each child gets its own new table, so the focus frame and the check mark never share one
        // position table.
        LuaValue childPosition = LuaValue.tableOf(4, 0);
        width = square.get(THREE);
        height = square.get(FOUR);
        childPosition.rawset(1, ZERO);
        childPosition.rawset(2, ZERO);
        childPosition.rawset(3, width);
        childPosition.rawset(4, height);
        focusFrame.set(POSITION, childPosition);
        LuaValue checkMark = env.get(THIS);
        checkMark = checkMark.get(CHECK_MARK);
        childPosition = LuaValue.tableOf(4, 0);
        width = square.get(THREE);
        height = square.get(FOUR);
        childPosition.rawset(1, ZERO);
        childPosition.rawset(2, ZERO);
        childPosition.rawset(3, width);
        childPosition.rawset(4, height);
        checkMark.set(POSITION, childPosition);
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THREE = LuaValue.valueOf(3);
    static final LuaValue FOUR = LuaValue.valueOf(4);
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue ZERO = LuaValue.valueOf(0);
    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue POSITION = LuaString.valueOf("position");
    static final LuaValue FOCUS_FRAME = LuaString.valueOf("focusFrame");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
}
