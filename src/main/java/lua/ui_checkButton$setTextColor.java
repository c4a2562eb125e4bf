/*
 * Stores textColor on this and reruns setColors, which gives it to the label only while enabled.
 * While disabled, the label keeps disabledTextColor until enabled is true and setColors runs
 * again.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setTextColor extends OneArgFunction {

    public ui_checkButton$setTextColor() {
    }

    public final LuaValue call(LuaValue textColor) {
        LuaValue self = env.get(THIS);
        self.set(TEXT_COLOR, textColor);
        LuaValue setColors = env.get(SET_COLORS);
        setColors.call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
