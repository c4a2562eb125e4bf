package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_checkButton$setColors extends ZeroArgFunction {

    public ui_checkButton$setColors() {
    }

    /**
     * Derives the box and label colours from state. When enabled, the label gets textColor, the
     * box background is chosen by pressed, then mouseOver, then bgColor, and the box, mark and
     * focus frame get their foregrounds. When disabled, only the label and box change.
     */
    public final LuaValue call() {
        LuaValue obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(CHECK_BOX);
        LuaValue luavalue = env.get(THIS);
        // This is read once. The pressed branch multiplies entries 1 to 3 of this table, so
        // bgColor needs three numeric entries there or the multiply raises an error.
        luavalue = ((LuaValue) (luavalue)).get(BG_COLOR);
        LuaValue luavalue1 = env.get(THIS);
        luavalue1 = ((LuaValue) (luavalue1)).get(ENABLED);
        // A nil or false enabled value takes the disabled path.
        boolean flag = ((LuaValue) (luavalue1)).toboolean();
        if(flag) {
            luavalue1 = env.get(THIS);
            luavalue1 = ((LuaValue) (luavalue1)).get(CHECK_LABEL);
            LuaValue luavalue2 = env.get(THIS);
            luavalue2 = ((LuaValue) (luavalue2)).get(TEXT_COLOR);
            ((LuaValue) (luavalue1)).set(FG_COLOR, luavalue2);
            luavalue1 = env.get(THIS);
            luavalue1 = ((LuaValue) (luavalue1)).get(PRESSED);
            flag = ((LuaValue) (luavalue1)).toboolean();
            // The pressed state takes priority over mouseOver.
            if(!flag) {
                luavalue1 = env.get(THIS);
                luavalue1 = ((LuaValue) (luavalue1)).get(MOUSE_OVER);
                flag = ((LuaValue) (luavalue1)).toboolean();
                if(!flag) {
                    obj.set(BG_COLOR, luavalue);
                } else {
                    luavalue1 = env.get(THIS);
                    luavalue1 = ((LuaValue) (luavalue1)).get(HIGHLIGHT_COLOR);
                    obj.set(BG_COLOR, luavalue1);
                }
            } else {
                // while pressed, darken the RGB parts of the background and keep the fourth entry
                luavalue1 = LuaValue.tableOf(4, 0);
                LuaValue luavalue3 = luavalue.get(ONE);
                luavalue3 = ((LuaValue) (luavalue3)).mul(FACTOR);
                LuaValue luavalue4 = luavalue.get(TWO);
                luavalue4 = ((LuaValue) (luavalue4)).mul(FACTOR);
                LuaValue luavalue5 = luavalue.get(THREE);
                luavalue5 = ((LuaValue) (luavalue5)).mul(FACTOR);
                LuaValue luavalue6 = luavalue.get(FOUR);
                ((LuaValue) (luavalue1)).rawset(1, luavalue3);
                ((LuaValue) (luavalue1)).rawset(2, luavalue4);
                ((LuaValue) (luavalue1)).rawset(3, luavalue5);
                ((LuaValue) (luavalue1)).rawset(4, luavalue6);
                obj.set(BG_COLOR, luavalue1);
            }
            // The mark and focus frame colours are refreshed only here. The disabled path leaves
            // them as they were last set.
            luavalue1 = env.get(THIS);
            luavalue1 = ((LuaValue) (luavalue1)).get(FG_COLOR);
            ((LuaValue) (obj)).set(FG_COLOR, luavalue1);
            luavalue1 = ((LuaValue) (obj)).get(CHECK_MARK);
            LuaValue luavalue7 = env.get(THIS);
            luavalue7 = ((LuaValue) (luavalue7)).get(FG_COLOR);
            ((LuaValue) (luavalue1)).set(FG_COLOR, luavalue7);
            luavalue1 = ((LuaValue) (obj)).get(FOCUS_FRAME);
            luavalue7 = env.get(THIS);
            luavalue7 = ((LuaValue) (luavalue7)).get(FOCUS_COLOR);
            ((LuaValue) (luavalue1)).set(FG_COLOR, luavalue7);
            return LuaValue.NONE;
        }
        // Disabled state: the label gets disabledTextColor and the box gets the disabled
        // foreground and background.
        luavalue1 = env.get(THIS);
        luavalue1 = ((LuaValue) (luavalue1)).get(CHECK_LABEL);
        LuaValue luavalue8 = env.get(THIS);
        luavalue8 = ((LuaValue) (luavalue8)).get(DISABLED_TEXT_COLOR);
        ((LuaValue) (luavalue1)).set(FG_COLOR, luavalue8);
        luavalue1 = env.get(THIS);
        luavalue1 = ((LuaValue) (luavalue1)).get(DISABLED_FG_COLOR);
        ((LuaValue) (obj)).set(FG_COLOR, luavalue1);
        luavalue1 = env.get(THIS);
        luavalue1 = ((LuaValue) (luavalue1)).get(DISABLED_BG_COLOR);
        ((LuaValue) (obj)).set(BG_COLOR, luavalue1);
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue CHECK_BOX = LuaString.valueOf("checkBox");
    static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
    static final LuaValue ENABLED = LuaString.valueOf("enabled");
    static final LuaValue CHECK_LABEL = LuaString.valueOf("checkLabel");
    static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
    static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
    static final LuaValue DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
    static final LuaValue DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
    static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
    static final LuaValue PRESSED = LuaString.valueOf("pressed");
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue FACTOR = LuaValue.valueOf(0.69999999999999996D);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue THREE = LuaValue.valueOf(3);
    static final LuaValue FOUR = LuaValue.valueOf(4);
    static final LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
    static final LuaValue HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
    static final LuaValue FOCUS_FRAME = LuaString.valueOf("focusFrame");
    static final LuaValue FOCUS_COLOR = LuaString.valueOf("focusColor");
}
