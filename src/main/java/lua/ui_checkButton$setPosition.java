package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setPosition extends OneArgFunction {

    public ui_checkButton$setPosition() {
    }

    /**
     * The rect is read as {x, y, width, height} from indices 1 to 4.
     */
    public final LuaValue call(LuaValue luavalue) {
        // shrink the longer side so the box becomes square, centring it along that side
        LuaValue luavalue1 = luavalue.get(THREE);
        LuaValue luavalue2 = luavalue.get(FOUR);
        // Wider than tall: for example, {10, 20, 30, 20} has a difference of 10 and becomes {15,
        // 20, 20, 20}.
        boolean flag = luavalue2.lt_b(luavalue1);
        LuaValue obj2;
        if(!flag) {
            luavalue2 = luavalue.get(FOUR);
            luavalue1 = luavalue.get(THREE);
            flag = luavalue1.lt_b(luavalue2);
            if(flag) {
                LuaValue obj4 = luavalue.get(FOUR);
                LuaValue luavalue5 = luavalue.get(THREE);
                LuaValue luavalue8 = obj4.sub(luavalue5);
                obj4 = LuaValue.tableOf(4, 0);
                LuaValue luavalue10 = luavalue.get(ONE);
                LuaValue luavalue11 = luavalue.get(TWO);
                LuaValue luavalue12 = luavalue8.div(TWO);
                luavalue11 = luavalue11.add(luavalue12);
                LuaValue luavalue13 = luavalue.get(THREE);
                LuaValue luavalue14 = luavalue.get(FOUR);
                luavalue14 = luavalue14.sub(luavalue8);
                obj4.rawset(1, luavalue10);
                obj4.rawset(2, luavalue11);
                obj4.rawset(3, luavalue13);
                obj4.rawset(4, luavalue14);
                obj2 = obj4;
            } else {
                // When the sides are equal, the given table itself is stored as the position, not
                // a copy.
                obj2 = luavalue;
            }
        } else {
            luavalue2 = luavalue.get(THREE);
            LuaValue luavalue3 = luavalue.get(FOUR);
            luavalue2 = luavalue2.sub(luavalue3);
            luavalue3 = LuaValue.tableOf(4, 0);
            LuaValue luavalue6 = luavalue.get(ONE);
            LuaValue luavalue7 = luavalue2.div(TWO);
            luavalue6 = luavalue6.add(luavalue7);
            LuaValue luavalue9 = luavalue.get(TWO);
            luavalue1 = luavalue.get(THREE);
            luavalue1 = luavalue1.sub(luavalue2);
            LuaValue luavalue4 = luavalue.get(FOUR);
            luavalue3.rawset(1, luavalue6);
            luavalue3.rawset(2, luavalue9);
            luavalue3.rawset(3, luavalue1);
            luavalue3.rawset(4, luavalue4);
            obj2 = luavalue3;
        }
        // The focus frame and check mark each get their own {0, 0, w, h} table with the square's
        // size. This puts both at offset 0, 0 inside the box.
        luavalue1 = env.get(THIS);
        luavalue1.set(POSITION, obj2);
        luavalue2 = env.get(THIS);
        luavalue2 = luavalue2.get(FOCUS_FRAME);
        LuaValue obj3 = LuaValue.tableOf(4, 0);
        LuaValue width = obj2.get(THREE);
        LuaValue height = obj2.get(FOUR);
        obj3.rawset(1, ZERO);
        obj3.rawset(2, ZERO);
        obj3.rawset(3, width);
        obj3.rawset(4, height);
        luavalue2.set(POSITION, obj3);
        luavalue2 = env.get(THIS);
        luavalue2 = luavalue2.get(CHECK_MARK);
        obj3 = LuaValue.tableOf(4, 0);
        width = obj2.get(THREE);
        height = obj2.get(FOUR);
        obj3.rawset(1, ZERO);
        obj3.rawset(2, ZERO);
        obj3.rawset(3, width);
        obj3.rawset(4, height);
        luavalue2.set(POSITION, obj3);
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THREE = LuaValue.valueOf(3);
    static final LuaValue FOUR = LuaValue.valueOf(4);
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue ZERO = LuaValue.valueOf(0);
    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue POSITION = LuaString.valueOf("position");
    static final LuaValue FOCUS_FRAME = LuaString.valueOf("focusFrame");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
}
