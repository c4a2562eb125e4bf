/*
 * Stores fgColor on this and reruns setColors, which copies it to the box and the check mark while
 * enabled. While disabled, the box shows disabledFgColor and the stored value is used again once
 * enabled.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setFgColor extends OneArgFunction {

    public ui_checkButton$setFgColor() {
    }

    public final LuaValue call(LuaValue fgColor) {
        LuaValue self = env.get(THIS);
        self.set(FG_COLOR, fgColor);
        LuaValue setColors = env.get(SET_COLORS);
        setColors.call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
