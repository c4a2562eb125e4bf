package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setPressed extends OneArgFunction {

    public ui_checkButton$setPressed() {
    }

    /**
     * A value equal to the current pressed state returns at once, so repeated presses or releases
     * recompute nothing. The comparison uses Lua equality, so true and a non-boolean truthy value
     * count as different.
     */
    public final LuaValue call(LuaValue luavalue) {
        Object obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(PRESSED);
        boolean flag = ((LuaValue) (obj)).eq_b(luavalue);
        if(!flag) {
            obj = env.get(THIS);
            ((LuaValue) (obj)).set(PRESSED, luavalue);
            obj = env.get(SET_COLORS);
            ((LuaValue) (obj)).call();
            flag = luavalue.toboolean();
            if(!flag) {
                // on release: toggle a check box, select a radio button
                LuaValue luavalue1 = env.get(THIS);
                luavalue1 = luavalue1.get(IS_RADIO);
                flag = luavalue1.toboolean();
                if(!flag) {
                    luavalue1 = env.get(THIS);
                    LuaValue luavalue2 = env.get(THIS);
                    luavalue2 = luavalue2.get(SELECTED);
                    luavalue2 = luavalue2.not();
                    luavalue1.set(SELECTED, luavalue2);
                } else {
                    flag = luavalue.toboolean();
                    if(!flag) {
                        obj = env.get(THIS);
                        ((LuaValue) (obj)).set(SELECTED, LuaValue.TRUE);
                    }
                }
            }
            return LuaValue.NONE;
        } else {
            return LuaValue.NONE;
        }
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue PRESSED = LuaString.valueOf("pressed");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
    static final LuaValue IS_RADIO = LuaString.valueOf("isRadio");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
}
