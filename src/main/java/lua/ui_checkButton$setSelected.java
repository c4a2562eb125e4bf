package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setSelected extends OneArgFunction {

    public ui_checkButton$setSelected() {
    }

    /**
     * An unchanged value returns at once, so no duplicate event fires. Otherwise it stores
     * selected, sets the mark's visibility to match, and fires the selected event last so
     * listeners see the updated state.
     */
    public final LuaValue call(LuaValue luavalue) {
        Object obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(SELECTED);
        boolean flag = ((LuaValue) (obj)).eq_b(luavalue);
        if(!flag) {
            obj = env.get(THIS);
            ((LuaValue) (obj)).set(SELECTED, luavalue);
            obj = env.get(THIS);
            obj = ((LuaValue) (obj)).get(CHECK_BOX);
            obj = ((LuaValue) (obj)).get(CHECK_MARK);
            ((LuaValue) (obj)).set(VISIBLE, luavalue);
            LuaValue luavalue1 = env.get(THIS);
            luavalue1 = luavalue1.get(FIRE_EVENT);
            luavalue1.call(SELECTED, luavalue);
            return LuaValue.NONE;
        } else {
            return LuaValue.NONE;
        }
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
    static final LuaValue CHECK_BOX = LuaString.valueOf("checkBox");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
    static final LuaValue VISIBLE = LuaString.valueOf("visible");
    static final LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
}
