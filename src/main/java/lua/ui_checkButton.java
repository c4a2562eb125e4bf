package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Builds a check button inside the Lua environment held in env. It copies the checkButton defaults
 * from uidefs into env, then creates the box frame, the label and every method as closures that
 * all share this same env.
 */
public class ui_checkButton extends VarArgFunction {

    public ui_checkButton() {
    }

    /**
     * subargs(1) drops the first argument, and the remaining varargs are not read afterwards. This
     * always returns no values.
     */
    public final Varargs onInvoke(Varargs varargs) {
        varargs = varargs.subargs(1);
        env.set(FOCUS_INDEX, ONE);
        env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
        env.set(CLASS, BASE_CHECK_BUTTON_CLASS);
        // Each default is looked up again from uidefs.checkButton. A missing colour key just
        // stores nil in env, but a missing uidefs or checkButton table raises a Lua indexing error
        // here.
        LuaValue obj5 = env.get(UIDEFS);
        obj5 = obj5.get(CHECK_BUTTON);
        obj5 = obj5.get(FG_COLOR);
        env.set(FG_COLOR, obj5);
        LuaValue obj3 = env.get(UIDEFS);
        obj5 = obj3.get(CHECK_BUTTON);
        obj3 = obj5.get(BG_COLOR);
        env.set(BG_COLOR, obj3);
        obj3 = env.get(UIDEFS);
        obj5 = obj3.get(CHECK_BUTTON);
        obj5 = obj5.get(DISABLED_FG_COLOR);
        env.set(DISABLED_FG_COLOR, obj5);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CHECK_BUTTON);
        obj5 = obj3.get(DISABLED_BG_COLOR);
        env.set(DISABLED_BG_COLOR, obj5);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CHECK_BUTTON);
        obj5 = obj3.get(FOCUS_COLOR);
        env.set(FOCUS_COLOR, obj5);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CHECK_BUTTON);
        obj5 = obj3.get(TEXT_COLOR);
        env.set(TEXT_COLOR, obj5);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CHECK_BUTTON);
        obj5 = obj3.get(DISABLED_TEXT_COLOR);
        env.set(DISABLED_TEXT_COLOR, obj5);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CHECK_BUTTON);
        obj5 = obj3.get(HIGHLIGHT_COLOR);
        env.set(HIGHLIGHT_COLOR, obj5);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CHECK_BUTTON);
        obj5 = obj3.get(FONT);
        env.set(FONT, obj5);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CHECK_BUTTON);
        // The defaults key imgSrc is stored under checkImg, and postInit later copies checkImg
        // onto the check mark.
        obj5 = obj3.get(IMG_SRC);
        env.set(CHECK_IMG, obj5);
        obj5 = env.get(UI);
        obj3 = obj5.get(LAYOUT);
        obj5 = obj3.get(FLOW_LAYOUT);
        // The layout is built by ui.layout.flowLayout with orientation 0 and all four insets 0.
        // setHspace later changes its spacing.
        obj3 = LuaValue.tableOf(0, 2);
        LuaValue obj7 = ZERO;
        obj3.set(ORIENTATION, obj7);
        obj7 = LuaValue.tableOf(4, 0);
        LuaValue luavalue = ZERO;
        LuaValue luavalue1 = ZERO;
        LuaValue luavalue2 = ZERO;
        LuaValue luavalue3 = ZERO;
        obj7.rawset(1, luavalue);
        obj7.rawset(2, luavalue1);
        obj7.rawset(3, luavalue2);
        obj7.rawset(4, luavalue3);
        obj3.set(INSETS, obj7);
        obj5 = obj5.call(obj3);
        env.set(LAYOUT, obj5);
        // These flags start false. setColors reads mouseOver and pressed, and because selected is
        // false, postInit keeps the check mark hidden.
        env.set(MOUSE_OVER, LuaValue.FALSE);
        env.set(PRESSED, LuaValue.FALSE);
        env.set(SELECTED, LuaValue.FALSE);
        env.set(IS_RADIO, LuaValue.FALSE);
        obj5 = env.get(UIDEFS);
        obj3 = obj5.get(CURSORS);
        obj5 = obj3.get(HAND);
        env.set(CURSOR, obj5);
        // components ends up holding the box frame at index 1, followed by everything the label
        // constructor returns.
        obj5 = LuaValue.tableOf(1, 0);
        obj3 = env.get(UI);
        obj3 = obj3.get(FRAME);
        // The box frame is named checkBox and takes its colours from the defaults. Its radius is
        // 5, which postInit raises to 10 for radio buttons.
        LuaValue obj4 = LuaValue.tableOf(0, 7);
        obj4.set(NAME, CHECK_BOX);
        obj7 = env.get(UIDEFS);
        obj7 = obj7.get(CHECK_BUTTON);
        obj7 = obj7.get(BG_COLOR);
        obj4.set(BG_COLOR, obj7);
        luavalue = env.get(UIDEFS);
        luavalue = luavalue.get(CHECK_BUTTON);
        luavalue = luavalue.get(FG_COLOR);
        obj4.set(FG_COLOR, luavalue);
        obj4.set(RADIUS, FIVE);
        // The box has two children, keyed focusFrame and checkMark. setColors, setFocused,
        // setSelected and setPosition all reach them under those keys.
        obj7 = LuaValue.tableOf(0, 2);
        luavalue = env.get(UI);
        luavalue = luavalue.get(FRAME);
        // The focus outline is drawn unfilled at depth -1 and stays hidden until setFocused passes
        // a true value.
        luavalue1 = LuaValue.tableOf(0, 5);
        luavalue2 = env.get(UIDEFS);
        luavalue3 = luavalue2.get(CHECK_BUTTON);
        luavalue3 = luavalue3.get(FOCUS_COLOR);
        luavalue1.set(FG_COLOR, luavalue3);
        luavalue1.set(RADIUS, FIVE);
        luavalue1.set(FILL_OUTLINE, LuaValue.FALSE);
        luavalue1.set(VISIBLE, LuaValue.FALSE);
        luavalue1.set(DEPTH, NEG_ONE);
        luavalue = luavalue.call(luavalue1);
        obj7.set(FOCUS_FRAME, luavalue);
        luavalue = env.get(UI);
        luavalue = luavalue.get(IMAGE);
        // The check mark starts hidden. Its setImg replaces the image and then asks the
        // grandparent to lay out again.
        luavalue1 = LuaValue.tableOf(0, 4);
        luavalue2 = env.get(UIDEFS);
        luavalue3 = luavalue2.get(CHECK_BUTTON);
        luavalue3 = luavalue3.get(FG_COLOR);
        luavalue1.set(FG_COLOR, luavalue3);
        luavalue3 = env.get(UIDEFS);
        luavalue3 = luavalue3.get(CHECK_BUTTON);
        luavalue3 = luavalue3.get(IMG_SRC);
        luavalue1.set(IMG, luavalue3);
        luavalue1.set(VISIBLE, LuaValue.FALSE);
        luavalue2 = new ui_checkButton$setImg();
        luavalue3 = luavalue2;
        ((ui_checkButton$setImg) (luavalue2)).env = env;
        luavalue1.set(SET_IMG, luavalue3);
        luavalue = luavalue.call(luavalue1);
        obj7.set(CHECK_MARK, luavalue);
        obj4.set(COMPONENTS, obj7);
        // getPreferredSize and setPosition are installed on the box frame, not on the button
        // itself.
        luavalue1 = new ui_checkButton$getPreferredSize();
        luavalue = luavalue1;
        ((ui_checkButton$getPreferredSize) (luavalue1)).env = env;
        obj4.set(GET_PREFERRED_SIZE, luavalue);
        luavalue1 = new ui_checkButton$setPosition();
        luavalue = luavalue1;
        ((ui_checkButton$setPosition) (luavalue1)).env = env;
        obj4.set(SET_POSITION, luavalue);
        obj3 = obj3.call(obj4);
        obj4 = env.get(UI);
        obj4 = obj4.get(LABEL);
        // The label's colour and font come from top-level uidefs, not from uidefs.checkButton.
        // postInit overwrites the font and setColors overwrites the colour.
        obj7 = LuaValue.tableOf(0, 5);
        obj7.set(NAME, CHECK_LABEL);
        luavalue = env.get(UIDEFS);
        luavalue = luavalue.get(TEXT_COLOR);
        obj7.set(FG_COLOR, luavalue);
        luavalue1 = env.get(UIDEFS);
        luavalue1 = luavalue1.get(FONT);
        obj7.set(FONT, luavalue1);
        obj7.set(HALIGN, NEG_ONE);
        obj7.set(VALIGN, ZERO);
        // invoke keeps every return value of the label constructor. rawsetlist then stores them
        // from index 2 onward, so a single return value gives two components.
        Varargs labelResults = obj4.invoke(obj7);
        obj5.rawset(1, obj3);
        obj5.rawsetlist(2, labelResults);
        env.set(COMPONENTS, obj5);
        // Methods are stored as named entries in env, and the closures look each other up there by
        // name.
        luavalue = new ui_checkButton$setText();
        luavalue1 = luavalue;
        ((ui_checkButton$setText) (luavalue)).env = env;
        env.set(SET_TEXT, luavalue1);
        luavalue = new ui_checkButton$getText();
        luavalue1 = luavalue;
        ((ui_checkButton$getText) (luavalue)).env = env;
        env.set(GET_TEXT, luavalue1);
        luavalue = new ui_checkButton$onMouseEntered();
        luavalue1 = luavalue;
        ((ui_checkButton$onMouseEntered) (luavalue)).env = env;
        env.set(ON_MOUSE_ENTERED, luavalue1);
        luavalue = new ui_checkButton$onMouseLeft();
        luavalue1 = luavalue;
        ((ui_checkButton$onMouseLeft) (luavalue)).env = env;
        env.set(ON_MOUSE_LEFT, luavalue1);
        luavalue = new ui_checkButton$onMousePressed();
        luavalue1 = luavalue;
        ((ui_checkButton$onMousePressed) (luavalue)).env = env;
        env.set(ON_MOUSE_PRESSED, luavalue1);
        luavalue = new ui_checkButton$onMouseReleased();
        luavalue1 = luavalue;
        ((ui_checkButton$onMouseReleased) (luavalue)).env = env;
        env.set(ON_MOUSE_RELEASED, luavalue1);
        luavalue = new ui_checkButton$setSelected();
        luavalue1 = luavalue;
        ((ui_checkButton$setSelected) (luavalue)).env = env;
        env.set(SET_SELECTED, luavalue1);
        luavalue = new ui_checkButton$setFocused();
        luavalue1 = luavalue;
        ((ui_checkButton$setFocused) (luavalue)).env = env;
        env.set(SET_FOCUSED, luavalue1);
        luavalue = new ui_checkButton$onKeyPressed();
        luavalue1 = luavalue;
        ((ui_checkButton$onKeyPressed) (luavalue)).env = env;
        env.set(ON_KEY_PRESSED, luavalue1);
        luavalue = new ui_checkButton$setPressed();
        luavalue1 = luavalue;
        ((ui_checkButton$setPressed) (luavalue)).env = env;
        env.set(SET_PRESSED, luavalue1);
        luavalue = new ui_checkButton$postInit();
        luavalue1 = luavalue;
        ((ui_checkButton$postInit) (luavalue)).env = env;
        env.set(POST_INIT, luavalue1);
        luavalue = new ui_checkButton$setEnabled();
        luavalue1 = luavalue;
        ((ui_checkButton$setEnabled) (luavalue)).env = env;
        env.set(SET_ENABLED, luavalue1);
        luavalue = new ui_checkButton$setColors();
        luavalue1 = luavalue;
        ((ui_checkButton$setColors) (luavalue)).env = env;
        env.set(SET_COLORS, luavalue1);
        luavalue = new ui_checkButton$setFgColor();
        luavalue1 = luavalue;
        ((ui_checkButton$setFgColor) (luavalue)).env = env;
        env.set(SET_FG_COLOR, luavalue1);
        luavalue = new ui_checkButton$setBgColor();
        luavalue1 = luavalue;
        ((ui_checkButton$setBgColor) (luavalue)).env = env;
        env.set(SET_BG_COLOR, luavalue1);
        luavalue = new ui_checkButton$setTextColor();
        luavalue1 = luavalue;
        ((ui_checkButton$setTextColor) (luavalue)).env = env;
        env.set(SET_TEXT_COLOR, luavalue1);
        luavalue = new ui_checkButton$setHspace();
        luavalue1 = luavalue;
        ((ui_checkButton$setHspace) (luavalue)).env = env;
        env.set(SET_HSPACE, luavalue1);
        return LuaValue.NONE;
    }

    /**
     * This must run before onInvoke, because every step there reads or writes env.
     */
    public final void initupvalue1(LuaValue luavalue) {
        env = luavalue;
    }

    LuaValue env;

    static final LuaValue FOCUS_INDEX = LuaString.valueOf("focusIndex");
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
    static final LuaValue CLASS = LuaString.valueOf("class");
    static final LuaValue BASE_CHECK_BUTTON_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseCheckButton");
    static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
    static final LuaValue CHECK_BUTTON = LuaString.valueOf("checkButton");
    static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
    static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
    static final LuaValue DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
    static final LuaValue DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
    static final LuaValue FOCUS_COLOR = LuaString.valueOf("focusColor");
    static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
    static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
    static final LuaValue HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");
    static final LuaValue FONT = LuaString.valueOf("font");
    static final LuaValue IMG_SRC = LuaString.valueOf("imgSrc");
    static final LuaValue CHECK_IMG = LuaString.valueOf("checkImg");
    static final LuaValue UI = LuaString.valueOf("ui");
    static final LuaValue LAYOUT = LuaString.valueOf("layout");
    static final LuaValue FLOW_LAYOUT = LuaString.valueOf("flowLayout");
    static final LuaValue ORIENTATION = LuaString.valueOf("orientation");
    static final LuaValue ZERO = LuaValue.valueOf(0);
    static final LuaValue INSETS = LuaString.valueOf("insets");
    static final LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
    static final LuaValue PRESSED = LuaString.valueOf("pressed");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
    static final LuaValue IS_RADIO = LuaString.valueOf("isRadio");
    static final LuaValue CURSORS = LuaString.valueOf("cursors");
    static final LuaValue HAND = LuaString.valueOf("hand");
    static final LuaValue CURSOR = LuaString.valueOf("cursor");
    static final LuaValue FRAME = LuaString.valueOf("frame");
    static final LuaValue NAME = LuaString.valueOf("name");
    static final LuaValue CHECK_BOX = LuaString.valueOf("checkBox");
    static final LuaValue RADIUS = LuaString.valueOf("radius");
    static final LuaValue FIVE = LuaValue.valueOf(5);
    static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
    static final LuaValue VISIBLE = LuaString.valueOf("visible");
    static final LuaValue DEPTH = LuaString.valueOf("depth");
    static final LuaValue NEG_ONE = LuaValue.valueOf(-1);
    static final LuaValue FOCUS_FRAME = LuaString.valueOf("focusFrame");
    static final LuaValue IMAGE = LuaString.valueOf("image");
    static final LuaValue IMG = LuaString.valueOf("img");
    static final LuaValue SET_IMG = LuaString.valueOf("setImg");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
    static final LuaValue COMPONENTS = LuaString.valueOf("components");
    static final LuaValue GET_PREFERRED_SIZE = LuaString.valueOf("getPreferredSize");
    static final LuaValue SET_POSITION = LuaString.valueOf("setPosition");
    static final LuaValue LABEL = LuaString.valueOf("label");
    static final LuaValue CHECK_LABEL = LuaString.valueOf("checkLabel");
    static final LuaValue HALIGN = LuaString.valueOf("halign");
    static final LuaValue VALIGN = LuaString.valueOf("valign");
    static final LuaValue SET_TEXT = LuaString.valueOf("setText");
    static final LuaValue GET_TEXT = LuaString.valueOf("getText");
    static final LuaValue ON_MOUSE_ENTERED = LuaString.valueOf("onMouseEntered");
    static final LuaValue ON_MOUSE_LEFT = LuaString.valueOf("onMouseLeft");
    static final LuaValue ON_MOUSE_PRESSED = LuaString.valueOf("onMousePressed");
    static final LuaValue ON_MOUSE_RELEASED = LuaString.valueOf("onMouseReleased");
    static final LuaValue SET_SELECTED = LuaString.valueOf("setSelected");
    static final LuaValue SET_FOCUSED = LuaString.valueOf("setFocused");
    static final LuaValue ON_KEY_PRESSED = LuaString.valueOf("onKeyPressed");
    static final LuaValue SET_PRESSED = LuaString.valueOf("setPressed");
    static final LuaValue POST_INIT = LuaString.valueOf("postInit");
    static final LuaValue SET_ENABLED = LuaString.valueOf("setEnabled");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
    static final LuaValue SET_FG_COLOR = LuaString.valueOf("setFgColor");
    static final LuaValue SET_BG_COLOR = LuaString.valueOf("setBgColor");
    static final LuaValue SET_TEXT_COLOR = LuaString.valueOf("setTextColor");
    static final LuaValue SET_HSPACE = LuaString.valueOf("setHspace");
}
