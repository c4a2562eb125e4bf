/*
 * Marks the pointer as over the button by setting this.mouseOver to true, then calls the setColors
 * stored in env. setColors then gives the box highlightColor, unless the button is disabled or
 * pressed, which it checks first.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_checkButton$onMouseEntered extends TwoArgFunction {

    public ui_checkButton$onMouseEntered() {
    }

    public final LuaValue call(LuaValue pos, LuaValue parentPos) {
        LuaValue self = env.get(THIS);
        self.set(MOUSE_OVER, LuaValue.TRUE);
        // The lookup happens at call time, so whatever function env.setColors holds at that moment
        // is the one that runs.
        LuaValue setColors = env.get(SET_COLORS);
        setColors.call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
