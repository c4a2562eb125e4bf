/*
 * Clears this.mouseOver and reruns setColors, which gives the box plain bgColor again when it is
 * enabled and not pressed. The pos and parentPos arguments are ignored.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_checkButton$onMouseLeft extends TwoArgFunction {

    public ui_checkButton$onMouseLeft() {
    }

    public final LuaValue call(LuaValue pos, LuaValue parentPos) {
        LuaValue self = env.get(THIS);
        self.set(MOUSE_OVER, LuaValue.FALSE);
        LuaValue setColors = env.get(SET_COLORS);
        setColors.call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
