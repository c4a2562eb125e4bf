/*
 * Recomputes the colours of the box, its check mark, its focus frame and the label from fields on
 * this. setPressed, setEnabled, postInit, the three colour setters and the mouse enter and leave
 * handlers call it after changing state. When enabled, the box background is chosen in priority
 * order: pressed first, then mouseOver, then plain bgColor. In that case the label, box, mark and
 * focus frame take textColor, fgColor, fgColor and focusColor. When disabled, only the label and
 * box change, to the three disabled colours, and the mark and focus frame keep their previous
 * colours.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_checkButton$setColors extends ZeroArgFunction {

    public ui_checkButton$setColors() {
    }

    public final LuaValue call() {
        LuaValue checkBox = env.get(THIS);
        checkBox = checkBox.get(CHECK_BOX);
        LuaValue bgColor = env.get(THIS);
        // Read before the branch because both the plain case and the pressed case derive from it.
        bgColor = bgColor.get(BG_COLOR);
        LuaValue enabled = env.get(THIS);
        enabled = enabled.get(ENABLED);
        // enabled is tested with Lua truthiness, so nil counts as disabled.
        boolean flag = enabled.toboolean();
        if(flag) {
            LuaValue label = env.get(THIS);
            label = label.get(CHECK_LABEL);
            LuaValue textColor = env.get(THIS);
            textColor = textColor.get(TEXT_COLOR);
            label.set(FG_COLOR, textColor);
            LuaValue pressed = env.get(THIS);
            pressed = pressed.get(PRESSED);
            flag = pressed.toboolean();
            // While pressed is true, mouseOver is not consulted at all.
            if(!flag) {
                LuaValue mouseOver = env.get(THIS);
                mouseOver = mouseOver.get(MOUSE_OVER);
                flag = mouseOver.toboolean();
                if(!flag) {
                    checkBox.set(BG_COLOR, bgColor);
                } else {
                    LuaValue highlightColor = env.get(THIS);
                    highlightColor = highlightColor.get(HIGHLIGHT_COLOR);
                    checkBox.set(BG_COLOR, highlightColor);
                }
            } else {
                // while pressed, darken the RGB parts of the background and keep the fourth entry
                LuaValue pressedColor = LuaValue.tableOf(4, 0);
                // With bgColor {200, 100, 50, 255}, the pressed colour is about {140, 70, 35,
                // 255}. The first three entries must support multiplication. A fresh table is
                // built each time, so this.bgColor itself is never altered.
                LuaValue red = bgColor.get(ONE);
                red = red.mul(FACTOR);
                LuaValue green = bgColor.get(TWO);
                green = green.mul(FACTOR);
                LuaValue blue = bgColor.get(THREE);
                blue = blue.mul(FACTOR);
                LuaValue alpha = bgColor.get(FOUR);
                pressedColor.rawset(1, red);
                pressedColor.rawset(2, green);
                pressedColor.rawset(3, blue);
                pressedColor.rawset(4, alpha);
                checkBox.set(BG_COLOR, pressedColor);
            }
            // The box foreground is reset to this.fgColor on every enabled pass, which also
            // replaces any focusColor that setFocused put on the box.
            LuaValue fgColor = env.get(THIS);
            fgColor = fgColor.get(FG_COLOR);
            checkBox.set(FG_COLOR, fgColor);
            LuaValue checkMark = checkBox.get(CHECK_MARK);
            fgColor = env.get(THIS);
            fgColor = fgColor.get(FG_COLOR);
            checkMark.set(FG_COLOR, fgColor);
            // The focus frame's colour is refreshed here, while setFocused only toggles its
            // visibility and the box colour.
            LuaValue focusFrame = checkBox.get(FOCUS_FRAME);
            LuaValue focusColor = env.get(THIS);
            focusColor = focusColor.get(FOCUS_COLOR);
            focusFrame.set(FG_COLOR, focusColor);
            return LuaValue.NONE;
        }
        // Reached only when enabled is false or nil, since the enabled branch returns early.
        LuaValue label = env.get(THIS);
        label = label.get(CHECK_LABEL);
        LuaValue disabledTextColor = env.get(THIS);
        disabledTextColor = disabledTextColor.get(DISABLED_TEXT_COLOR);
        label.set(FG_COLOR, disabledTextColor);
        LuaValue disabledFgColor = env.get(THIS);
        disabledFgColor = disabledFgColor.get(DISABLED_FG_COLOR);
        checkBox.set(FG_COLOR, disabledFgColor);
        LuaValue disabledBgColor = env.get(THIS);
        disabledBgColor = disabledBgColor.get(DISABLED_BG_COLOR);
        checkBox.set(BG_COLOR, disabledBgColor);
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
