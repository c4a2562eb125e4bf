/*
 * Sets up a tab header component in the env table. It records the base class name and component
 * flags, copies style defaults from uidefs.tabHeader and resets the hover, focus and layout state.
 * It then installs the draw, input and layout functions. Each function object receives the same
 * env before it is stored, so all of them work on one shared set of fields through env's "this"
 * entry. initupvalue1 must supply env before this function is invoked.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_tabHeader extends VarArgFunction {
    static final LuaValue KEY_CLASS = LuaString.valueOf("class");
    static final LuaValue BASE_CLASS_NAME = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTabHeader");
    static final LuaValue KEY_IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
    static final LuaValue KEY_FOCUS_INDEX = LuaString.valueOf("focusIndex");
    static final LuaValue INT_1 = LuaValue.valueOf(1);
    static final LuaValue KEY_UIDEFS = LuaString.valueOf("uidefs");
    static final LuaValue KEY_TAB_HEADER = LuaString.valueOf("tabHeader");
    static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
    static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
    static final LuaValue KEY_FOCUS_COLOR = LuaString.valueOf("focusColor");
    static final LuaValue KEY_TEXT_COLOR = LuaString.valueOf("textColor");
    static final LuaValue KEY_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
    static final LuaValue KEY_SELECTED_TEXT_COLOR = LuaString.valueOf("selectedTextColor");
    static final LuaValue KEY_FONT = LuaString.valueOf("font");
    static final LuaValue KEY_HAS_FOCUS = LuaString.valueOf("hasFocus");
    static final LuaValue KEY_SPACING = LuaString.valueOf("spacing");
    static final LuaValue KEY_TAB_LAYOUT = LuaString.valueOf("tabLayout");
    static final LuaValue KEY_MOUSE_ON_TAB = LuaString.valueOf("mouseOnTab");
    static final LuaValue KEY_DRAW = LuaString.valueOf("draw");
    static final LuaValue KEY_SET_FOCUSED = LuaString.valueOf("setFocused");
    static final LuaValue KEY_ON_MOUSE_PRESSED = LuaString.valueOf("onMousePressed");
    static final LuaValue KEY_ON_KEY_PRESSED = LuaString.valueOf("onKeyPressed");
    static final LuaValue KEY_ON_MOUSE_MOVED = LuaString.valueOf("onMouseMoved");
    static final LuaValue KEY_SET_FONT = LuaString.valueOf("setFont");
    static final LuaValue KEY_LAYOUT_TABS = LuaString.valueOf("layoutTabs");
    static final LuaValue KEY_POST_INIT = LuaString.valueOf("postInit");

    /**
     * Null until initupvalue1 runs; invoking before then throws a NullPointerException at the
     * first env.set.
     */
    LuaValue env;

    @Override
    public final Varargs onInvoke(Varargs args) {
        args = args.subargs(1);
        env.set(KEY_CLASS, BASE_CLASS_NAME);
        env.set(KEY_IS_CHILD_COMPONENT, LuaValue.TRUE);
        env.set(KEY_FOCUS_INDEX, INT_1);

        LuaValue uidefs, defs, value;

        // Each style default is looked up again from uidefs.tabHeader and copied by reference; a
        // missing entry is stored as nil, which leaves that key unset.
        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_FG_COLOR);
        env.set(KEY_FG_COLOR, value);

        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_BG_COLOR);
        env.set(KEY_BG_COLOR, value);

        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_FOCUS_COLOR);
        env.set(KEY_FOCUS_COLOR, value);

        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_TEXT_COLOR);
        env.set(KEY_TEXT_COLOR, value);

        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_DISABLED_TEXT_COLOR);
        env.set(KEY_DISABLED_TEXT_COLOR, value);

        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_SELECTED_TEXT_COLOR);
        env.set(KEY_SELECTED_TEXT_COLOR, value);

        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_FONT);
        env.set(KEY_FONT, value);

        // Focus, hover and layout start empty. tabLayout stays an empty table until layoutTabs
        // runs with this.initialized set, so onMouseMoved finds no tab before then.
        env.set(KEY_HAS_FOCUS, LuaValue.FALSE);

        uidefs = env.get(KEY_UIDEFS);
        defs = uidefs.get(KEY_TAB_HEADER);
        value = defs.get(KEY_SPACING);
        env.set(KEY_SPACING, value);

        LuaValue tabLayout = LuaValue.tableOf(0, 0);
        env.set(KEY_TAB_LAYOUT, tabLayout);
        env.set(KEY_MOUSE_ON_TAB, LuaValue.FALSE);

        ui_tabHeader$draw draw = new ui_tabHeader$draw();
        // env is given to each function before that function is published, so no caller can reach
        // one whose env is still null.
        draw.env = env;
        env.set(KEY_DRAW, draw);

        ui_tabHeader$setFocused setFocused = new ui_tabHeader$setFocused();
        setFocused.env = env;
        env.set(KEY_SET_FOCUSED, setFocused);

        ui_tabHeader$onMousePressed onMousePressed = new ui_tabHeader$onMousePressed();
        onMousePressed.env = env;
        env.set(KEY_ON_MOUSE_PRESSED, onMousePressed);

        ui_tabHeader$onKeyPressed onKeyPressed = new ui_tabHeader$onKeyPressed();
        onKeyPressed.env = env;
        env.set(KEY_ON_KEY_PRESSED, onKeyPressed);

        ui_tabHeader$onMouseMoved onMouseMoved = new ui_tabHeader$onMouseMoved();
        onMouseMoved.env = env;
        env.set(KEY_ON_MOUSE_MOVED, onMouseMoved);

        ui_tabHeader$setFont setFont = new ui_tabHeader$setFont();
        setFont.env = env;
        env.set(KEY_SET_FONT, setFont);

        ui_tabHeader$layoutTabs layoutTabs = new ui_tabHeader$layoutTabs();
        layoutTabs.env = env;
        // Stored under the key that postInit and setFont look up when they are called, so
        // replacing this entry changes what they run.
        env.set(KEY_LAYOUT_TABS, layoutTabs);

        ui_tabHeader$postInit postInit = new ui_tabHeader$postInit();
        postInit.env = env;
        env.set(KEY_POST_INIT, postInit);

        // Returns no values; everything set up here is left in env.
        return LuaValue.NONE;

    }

    /**
     * Must run before onInvoke, which hands this same table to every function it creates.
     */
    public final void initupvalue1(LuaValue env) {
        this.env = env;
    }
}
