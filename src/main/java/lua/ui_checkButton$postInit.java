package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_checkButton$postInit extends ZeroArgFunction {

    public ui_checkButton$postInit() {
    }

    /**
     * Re-applies state that may have changed after construction. The label font comes from
     * this.font, mark visibility from selected, and the mark image from checkImg.
     */
    public final LuaValue call() {
        Object obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(CHECK_LABEL);
        LuaValue luavalue = env.get(THIS);
        luavalue = ((LuaValue) (luavalue)).get(FONT);
        ((LuaValue) (obj)).set(FONT, luavalue);
        obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(CHECK_BOX);
        obj = ((LuaValue) (obj)).get(CHECK_MARK);
        luavalue = env.get(THIS);
        luavalue = ((LuaValue) (luavalue)).get(SELECTED);
        ((LuaValue) (obj)).set(VISIBLE, luavalue);
        obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(CHECK_BOX);
        obj = ((LuaValue) (obj)).get(CHECK_MARK);
        luavalue = env.get(THIS);
        luavalue = ((LuaValue) (luavalue)).get(CHECK_IMG);
        ((LuaValue) (obj)).set(IMG, luavalue);
        // Radius 10 is set on both the box and its focus frame so that their corners match. Check
        // boxes keep the radius 5 given at construction.
        obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(IS_RADIO);
        boolean flag = ((LuaValue) (obj)).toboolean();
        if(flag) {
            // radio buttons get round boxes
            obj = env.get(THIS);
            obj = ((LuaValue) (obj)).get(CHECK_BOX);
            ((LuaValue) (obj)).set(RADIUS, TEN);
            obj = env.get(THIS);
            obj = ((LuaValue) (obj)).get(CHECK_BOX);
            obj = ((LuaValue) (obj)).get(FOCUS_FRAME);
            ((LuaValue) (obj)).set(RADIUS, TEN);
        }
        // Colours are recomputed last, once font, mark and radius are in place.
        luavalue = env.get(SET_COLORS);
        ((LuaValue) (luavalue)).call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue CHECK_LABEL = LuaString.valueOf("checkLabel");
    static final LuaValue FONT = LuaString.valueOf("font");
    static final LuaValue CHECK_BOX = LuaString.valueOf("checkBox");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
    static final LuaValue VISIBLE = LuaString.valueOf("visible");
    static final LuaValue CHECK_IMG = LuaString.valueOf("checkImg");
    static final LuaValue IMG = LuaString.valueOf("img");
    static final LuaValue IS_RADIO = LuaString.valueOf("isRadio");
    static final LuaValue RADIUS = LuaString.valueOf("radius");
    static final LuaValue TEN = LuaValue.valueOf(10);
    static final LuaValue FOCUS_FRAME = LuaString.valueOf("focusFrame");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
