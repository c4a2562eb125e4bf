package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setFocused extends OneArgFunction {

    public ui_checkButton$setFocused() {
    }

    /**
     * Stores focused and shows the focus frame only for a true value; nil hides it like false
     * does. The box foreground switches to focusColor while focused. Any later setColors call sets
     * the box back to fgColor.
     */
    public final LuaValue call(LuaValue luavalue) {
        Object obj = env.get(THIS);
        ((LuaValue) (obj)).set(FOCUSED, luavalue);
        obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(CHECK_BOX);
        obj = ((LuaValue) (obj)).get(FOCUS_FRAME);
        ((LuaValue) (obj)).set(VISIBLE, luavalue);
        LuaValue luavalue1;
        boolean flag = luavalue.toboolean();
        if(!flag) {
            luavalue = env.get(THIS);
            luavalue = ((LuaValue) (luavalue)).get(CHECK_BOX);
            luavalue1 = env.get(THIS);
            luavalue1 = ((LuaValue) (luavalue1)).get(FG_COLOR);
            ((LuaValue) (luavalue)).set(FG_COLOR, luavalue1);
        } else {
            luavalue = env.get(THIS);
            luavalue = ((LuaValue) (luavalue)).get(CHECK_BOX);
            luavalue1 = env.get(THIS);
            luavalue1 = ((LuaValue) (luavalue1)).get(FOCUS_COLOR);
            ((LuaValue) (luavalue)).set(FG_COLOR, luavalue1);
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
