package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_checkButton$onMouseLeft extends TwoArgFunction {

    public ui_checkButton$onMouseLeft() {
    }

    /**
     * Clears mouseOver and recomputes colours. The background goes back to bgColor unless pressed
     * is still set.
     */
    public final LuaValue call(LuaValue luavalue, LuaValue luavalue1) {
        Object obj = env.get(THIS);
        ((LuaValue) (obj)).set(MOUSE_OVER, LuaValue.FALSE);
        luavalue = env.get(SET_COLORS);
        ((LuaValue) (luavalue)).call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
