package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_checkButton$onKeyPressed extends ThreeArgFunction {

    public ui_checkButton$onKeyPressed() {
    }

    /**
     * Only key code 32 toggles selected; like a release of the mouse, it only selects a radio
     * button. It assigns this.selected directly instead of going through setSelected. Every key
     * returns true.
     */
    public final LuaValue call(LuaValue luavalue, LuaValue luavalue1, LuaValue luavalue2) {
        boolean flag = luavalue.eq_b(SPACE);
        if(flag) {
            Object obj = env.get(THIS);
            luavalue = env.get(THIS);
            if(((LuaValue) (luavalue)).get(IS_RADIO).toboolean()) {
                luavalue = LuaValue.TRUE;
            } else {
                luavalue = ((LuaValue) (luavalue)).get(SELECTED);
                luavalue = ((LuaValue) (luavalue)).not();
            }
            ((LuaValue) (obj)).set(SELECTED, luavalue);
        }
        return LuaValue.TRUE;
    }

    LuaValue env;

    static final LuaValue SPACE = LuaValue.valueOf(32);
    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
    static final LuaValue IS_RADIO = LuaString.valueOf("isRadio");
}
