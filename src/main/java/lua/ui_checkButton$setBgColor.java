/*
 * Stores a new bgColor on this and reruns setColors. The box shows it unchanged only while
 * enabled, not pressed and not hovered; a pressed box shows 0.7 times its first three entries.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setBgColor extends OneArgFunction {

    public ui_checkButton$setBgColor() {
    }

    public final LuaValue call(LuaValue bgColor) {
        LuaValue self = env.get(THIS);
        self.set(BG_COLOR, bgColor);
        LuaValue setColors = env.get(SET_COLORS);
        setColors.call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
