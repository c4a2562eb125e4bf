/*
 * Records focused on this, then shows or hides the box's focus frame to match. It also swaps the
 * box foreground between focusColor when focused and fgColor otherwise.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setFocused extends OneArgFunction {

    public ui_checkButton$setFocused() {
    }

    public final LuaValue call(LuaValue focused) {
        LuaValue self = env.get(THIS);
        self.set(FOCUSED, focused);
        LuaValue focusFrame = env.get(THIS);
        focusFrame = focusFrame.get(CHECK_BOX);
        focusFrame = focusFrame.get(FOCUS_FRAME);
        // The same value drives visibility, so nil or false hides the frame.
        focusFrame.set(VISIBLE, focused);
        LuaValue color;
        boolean flag = focused.toboolean();
        // Unlike the colour setters, this does not call setColors. A later setColors call writes
        // fgColor to the box again, replacing the focusColor set below even while focused.
        if(!flag) {
            LuaValue checkBox = env.get(THIS);
            checkBox = checkBox.get(CHECK_BOX);
            color = env.get(THIS);
            color = color.get(FG_COLOR);
            checkBox.set(FG_COLOR, color);
        } else {
            LuaValue checkBox = env.get(THIS);
            checkBox = checkBox.get(CHECK_BOX);
            color = env.get(THIS);
            color = color.get(FOCUS_COLOR);
            checkBox.set(FG_COLOR, color);
        }
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue FOCUSED = LuaString.valueOf("focused");
    static final LuaValue CHECK_BOX = LuaString.valueOf("checkBox");
    static final LuaValue FOCUS_FRAME = LuaString.valueOf("focusFrame");
    static final LuaValue VISIBLE = LuaString.valueOf("visible");
    static final LuaValue FOCUS_COLOR = LuaString.valueOf("focusColor");
    static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
}
