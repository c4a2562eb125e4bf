/*
 * Builds a check button definition inside the shared env table. It copies colours and a font from
 * uidefs.checkButton into env, then adds a flow layout, state flags, a hand cursor and a
 * components list holding a check box frame and a label. Last, it installs the behaviour
 * functions. Each behaviour is a separate function object whose env field is set to this same
 * table. Each one reaches its component through env.this and looks up setColors in env at call
 * time, so replacing an entry in env changes what the others call. initupvalue1 must supply env
 * before onInvoke runs.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_checkButton extends VarArgFunction {

    public ui_checkButton() {
    }

    /**
     * Every input comes from env: ui supplies the layout, frame, image and label factories, and
     * uidefs supplies the default look.
     */
    public final Varargs onInvoke(Varargs varargs) {
        varargs = varargs.subargs(1);
        env.set(FOCUS_INDEX, ONE);
        env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
        env.set(CLASS, BASE_CHECK_BUTTON_CLASS);
        // uidefs.checkButton is looked up again before each copy, so each field is read from
        // whatever table is there at that moment.
        LuaValue uidefs = env.get(UIDEFS);
        LuaValue defaults = uidefs.get(CHECK_BUTTON);
        LuaValue value = defaults.get(FG_COLOR);
        env.set(FG_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(BG_COLOR);
        env.set(BG_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(DISABLED_FG_COLOR);
        env.set(DISABLED_FG_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(DISABLED_BG_COLOR);
        env.set(DISABLED_BG_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(FOCUS_COLOR);
        env.set(FOCUS_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(TEXT_COLOR);
        env.set(TEXT_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(DISABLED_TEXT_COLOR);
        env.set(DISABLED_TEXT_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(HIGHLIGHT_COLOR);
        env.set(HIGHLIGHT_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(FONT);
        env.set(FONT, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        // imgSrc is stored under the different name checkImg, which postInit later hands to the
        // check mark as its img.
        value = defaults.get(IMG_SRC);
        env.set(CHECK_IMG, value);
        // The button's own layout is a flow layout with orientation 0 and four zero insets. It is
        // built once and kept as env.layout, which setHspace later adjusts.
        LuaValue createLayout = env.get(UI);
        createLayout = createLayout.get(LAYOUT);
        createLayout = createLayout.get(FLOW_LAYOUT);
        LuaValue layoutProperties = LuaValue.tableOf(0, 2);
        layoutProperties.set(ORIENTATION, ZERO);
        LuaValue insets = LuaValue.tableOf(4, 0);
        insets.rawset(1, ZERO);
        insets.rawset(2, ZERO);
        insets.rawset(3, ZERO);
        insets.rawset(4, ZERO);
        layoutProperties.set(INSETS, insets);
        // The factory is called with a single properties table, and its first return value becomes
        // env.layout.
        LuaValue layout = createLayout.call(layoutProperties);
        env.set(LAYOUT, layout);
        // All four state flags start false. setColors and the handlers test them by truthiness,
        // and postInit copies selected into the check mark's visibility.
        env.set(MOUSE_OVER, LuaValue.FALSE);
        env.set(PRESSED, LuaValue.FALSE);
        env.set(SELECTED, LuaValue.FALSE);
        env.set(IS_RADIO, LuaValue.FALSE);
        // cursor comes from uidefs.cursors.hand, so the cursors table must exist, or this index
        // fails on a nil value.
        uidefs = env.get(UIDEFS);
        LuaValue cursors = uidefs.get(CURSORS);
        value = cursors.get(HAND);
        env.set(CURSOR, value);
        LuaValue components = LuaValue.tableOf(1, 0);
        LuaValue createFrame = env.get(UI);
        createFrame = createFrame.get(FRAME);
        // The check box frame is named checkBox and starts with the default bgColor and fgColor
        // and radius 5. It nests two children keyed by name: focusFrame and checkMark.
        LuaValue boxProperties = LuaValue.tableOf(0, 7);
        boxProperties.set(NAME, CHECK_BOX);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(BG_COLOR);
        boxProperties.set(BG_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(FG_COLOR);
        boxProperties.set(FG_COLOR, value);
        // Radius 5 is the default for check boxes; postInit raises it to 10 on the box and its
        // focus frame when isRadio is true.
        boxProperties.set(RADIUS, FIVE);
        LuaValue boxComponents = LuaValue.tableOf(0, 2);
        LuaValue createFocusFrame = env.get(UI);
        createFocusFrame = createFocusFrame.get(FRAME);
        // The focus frame starts hidden, with fillOutline false and depth -1. setFocused toggles
        // its visibility, and setColors sets its colour to focusColor.
        LuaValue focusFrameProperties = LuaValue.tableOf(0, 5);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(FOCUS_COLOR);
        focusFrameProperties.set(FG_COLOR, value);
        focusFrameProperties.set(RADIUS, FIVE);
        focusFrameProperties.set(FILL_OUTLINE, LuaValue.FALSE);
        focusFrameProperties.set(VISIBLE, LuaValue.FALSE);
        focusFrameProperties.set(DEPTH, NEG_ONE);
        // The children are keyed focusFrame and checkMark, the same keys that postInit,
        // setSelected, setFocused and setColors use under checkBox.
        LuaValue focusFrame = createFocusFrame.call(focusFrameProperties);
        boxComponents.set(FOCUS_FRAME, focusFrame);
        LuaValue createImage = env.get(UI);
        createImage = createImage.get(IMAGE);
        // The check mark image starts hidden, with imgSrc as its image. setSelected and postInit
        // tie its visibility to selected, and its setImg override fires doLayout two parents up.
        LuaValue checkMarkProperties = LuaValue.tableOf(0, 4);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(FG_COLOR);
        checkMarkProperties.set(FG_COLOR, value);
        uidefs = env.get(UIDEFS);
        defaults = uidefs.get(CHECK_BUTTON);
        value = defaults.get(IMG_SRC);
        checkMarkProperties.set(IMG, value);
        checkMarkProperties.set(VISIBLE, LuaValue.FALSE);
        // Each behaviour object is bound to env right after it is created; one whose env were
        // still null would throw a NullPointerException when called.
        ui_checkButton$setImg setImg = new ui_checkButton$setImg();
        setImg.env = env;
        checkMarkProperties.set(SET_IMG, setImg);
        LuaValue checkMark = createImage.call(checkMarkProperties);
        boxComponents.set(CHECK_MARK, checkMark);
        boxProperties.set(COMPONENTS, boxComponents);
        // The frame's getPreferredSize and setPosition are replaced, so the frame's size comes
        // from its check mark and any position it receives is squared before being stored.
        ui_checkButton$getPreferredSize getPreferredSize = new ui_checkButton$getPreferredSize();
        getPreferredSize.env = env;
        boxProperties.set(GET_PREFERRED_SIZE, getPreferredSize);
        ui_checkButton$setPosition setPosition = new ui_checkButton$setPosition();
        setPosition.env = env;
        boxProperties.set(SET_POSITION, setPosition);
        LuaValue checkBox = createFrame.call(boxProperties);
        LuaValue createLabel = env.get(UI);
        createLabel = createLabel.get(LABEL);
        // Unlike the box, the label takes textColor and font from the top level of uidefs rather
        // than uidefs.checkButton. postInit later replaces the font with this.font, and setColors
        // replaces the colour.
        LuaValue labelProperties = LuaValue.tableOf(0, 5);
        labelProperties.set(NAME, CHECK_LABEL);
        uidefs = env.get(UIDEFS);
        value = uidefs.get(TEXT_COLOR);
        labelProperties.set(FG_COLOR, value);
        uidefs = env.get(UIDEFS);
        value = uidefs.get(FONT);
        labelProperties.set(FONT, value);
        labelProperties.set(HALIGN, NEG_ONE);
        labelProperties.set(VALIGN, ZERO);
        // invoke keeps every return value of the label factory, and rawsetlist places them from
        // index 2 on. If the factory returns nothing, only the box is left in the list.
        Varargs labelResults = createLabel.invoke(labelProperties);
        components.rawset(1, checkBox);
        components.rawsetlist(2, labelResults);
        // The components list is put into env only after both children exist.
        env.set(COMPONENTS, components);
        // From here, every behaviour is registered in env under its public name. setColors is
        // installed after the handlers that call it, which works because they look it up only when
        // invoked.
        ui_checkButton$setText setText = new ui_checkButton$setText();
        setText.env = env;
        env.set(SET_TEXT, setText);
        ui_checkButton$getText getText = new ui_checkButton$getText();
        getText.env = env;
        env.set(GET_TEXT, getText);
        ui_checkButton$onMouseEntered onMouseEntered = new ui_checkButton$onMouseEntered();
        onMouseEntered.env = env;
        env.set(ON_MOUSE_ENTERED, onMouseEntered);
        ui_checkButton$onMouseLeft onMouseLeft = new ui_checkButton$onMouseLeft();
        onMouseLeft.env = env;
        env.set(ON_MOUSE_LEFT, onMouseLeft);
        ui_checkButton$onMousePressed onMousePressed = new ui_checkButton$onMousePressed();
        onMousePressed.env = env;
        env.set(ON_MOUSE_PRESSED, onMousePressed);
        ui_checkButton$onMouseReleased onMouseReleased = new ui_checkButton$onMouseReleased();
        onMouseReleased.env = env;
        env.set(ON_MOUSE_RELEASED, onMouseReleased);
        ui_checkButton$setSelected setSelected = new ui_checkButton$setSelected();
        setSelected.env = env;
        env.set(SET_SELECTED, setSelected);
        ui_checkButton$setFocused setFocused = new ui_checkButton$setFocused();
        setFocused.env = env;
        env.set(SET_FOCUSED, setFocused);
        ui_checkButton$onKeyPressed onKeyPressed = new ui_checkButton$onKeyPressed();
        onKeyPressed.env = env;
        env.set(ON_KEY_PRESSED, onKeyPressed);
        ui_checkButton$setPressed setPressed = new ui_checkButton$setPressed();
        setPressed.env = env;
        env.set(SET_PRESSED, setPressed);
        // postInit is only stored here and is not called.
        ui_checkButton$postInit postInit = new ui_checkButton$postInit();
        postInit.env = env;
        env.set(POST_INIT, postInit);
        ui_checkButton$setEnabled setEnabled = new ui_checkButton$setEnabled();
        setEnabled.env = env;
        env.set(SET_ENABLED, setEnabled);
        ui_checkButton$setColors setColors = new ui_checkButton$setColors();
        setColors.env = env;
        env.set(SET_COLORS, setColors);
        ui_checkButton$setFgColor setFgColor = new ui_checkButton$setFgColor();
        setFgColor.env = env;
        env.set(SET_FG_COLOR, setFgColor);
        ui_checkButton$setBgColor setBgColor = new ui_checkButton$setBgColor();
        setBgColor.env = env;
        env.set(SET_BG_COLOR, setBgColor);
        ui_checkButton$setTextColor setTextColor = new ui_checkButton$setTextColor();
        setTextColor.env = env;
        env.set(SET_TEXT_COLOR, setTextColor);
        ui_checkButton$setHspace setHspace = new ui_checkButton$setHspace();
        setHspace.env = env;
        env.set(SET_HSPACE, setHspace);
        return LuaValue.NONE;
    }

    /**
     * Receives the shared table that onInvoke and every behaviour object it creates will use. It
     * must run before onInvoke, whose first env.set would otherwise fail on null.
     */
    public final void initupvalue1(LuaValue env) {
        this.env = env;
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
