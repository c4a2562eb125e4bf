/*
 * Finishes setup once the component's fields exist. It pushes this.font into the label, makes the
 * check mark's visibility and image follow this.selected and this.checkImg, and rounds the corners
 * for radio buttons. It calls setColors last. Construction in ui_checkButton gives the label
 * uidefs.font, the mark imgSrc and both frames radius 5, so values changed on this before postInit
 * runs replace those defaults here.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_checkButton$postInit extends ZeroArgFunction {

    public ui_checkButton$postInit() {
    }

    public final LuaValue call() {
        LuaValue label = env.get(THIS);
        label = label.get(CHECK_LABEL);
        LuaValue font = env.get(THIS);
        font = font.get(FONT);
        label.set(FONT, font);
        LuaValue checkMark = env.get(THIS);
        checkMark = checkMark.get(CHECK_BOX);
        checkMark = checkMark.get(CHECK_MARK);
        LuaValue selected = env.get(THIS);
        selected = selected.get(SELECTED);
        // visible takes exactly the value of selected, so nil or false hides the mark.
        checkMark.set(VISIBLE, selected);
        checkMark = env.get(THIS);
        checkMark = checkMark.get(CHECK_BOX);
        checkMark = checkMark.get(CHECK_MARK);
        LuaValue checkImg = env.get(THIS);
        checkImg = checkImg.get(CHECK_IMG);
        checkMark.set(IMG, checkImg);
        LuaValue isRadio = env.get(THIS);
        isRadio = isRadio.get(IS_RADIO);
        boolean flag = isRadio.toboolean();
        if(flag) {
            // radio buttons get round boxes
            LuaValue checkBox = env.get(THIS);
            checkBox = checkBox.get(CHECK_BOX);
            // Radius 10 replaces the 5 that ui_checkButton gives both the box and its focus frame.
            // Both are changed so the two share one radius.
            checkBox.set(RADIUS, TEN);
            LuaValue focusFrame = env.get(THIS);
            focusFrame = focusFrame.get(CHECK_BOX);
            focusFrame = focusFrame.get(FOCUS_FRAME);
            focusFrame.set(RADIUS, TEN);
        }
        // Runs last so the colours reflect enabled, pressed and mouseOver as they stand after the
        // steps above.
        LuaValue setColors = env.get(SET_COLORS);
        setColors.call();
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
