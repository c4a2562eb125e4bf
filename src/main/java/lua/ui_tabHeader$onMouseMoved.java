/*
 * Tracks hover over the tab header from mouse motion by testing x against the pairs that
 * layoutTabs stored in this.tabLayout and against the enabled flag of the matching tab.
 * onMousePressed checks the mouseOnTab flag written here before acting, so a press only selects
 * after a move has landed on a tab.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * If the x in pos[1] lies over an enabled tab, sets the hand cursor and mouseOnTab. Otherwise
 * restores the default cursor and clears mouseOnTab.
 */
public class ui_tabHeader$onMouseMoved extends TwoArgFunction {
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
    static final LuaValue KEY_TABS = LuaString.valueOf("tabs");
    static final LuaValue KEY_IPAIRS = LuaString.valueOf("ipairs");
    static final LuaValue KEY_TAB_LAYOUT = LuaString.valueOf("tabLayout");
    static final LuaValue INT_1 = LuaValue.valueOf(1);
    static final LuaValue INT_2 = LuaValue.valueOf(2);
    static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");
    static final LuaValue KEY_UIDEFS = LuaString.valueOf("uidefs");
    static final LuaValue KEY_CURSORS = LuaString.valueOf("cursors");
    static final LuaValue KEY_HAND = LuaString.valueOf("hand");
    static final LuaValue KEY_CURSOR = LuaString.valueOf("cursor");
    static final LuaValue KEY_MOUSE_ON_TAB = LuaString.valueOf("mouseOnTab");
    static final LuaValue KEY_DEFAULT = LuaString.valueOf("default");

    LuaValue env;

    @Override
    public final LuaValue call(LuaValue pos, LuaValue parentPos) {

        LuaValue tabs, iterator, iteratorState, iteratorControl, key, tab, x, tabStart, tabEnd, self, cursor;

        tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);

        iterator = env.get(KEY_IPAIRS);
        // The loop runs over tabLayout rather than tabs, and the same key then indexes tabs, so
        // both lists must be in the same order.
        iteratorState = env.get(KEY_THIS).get(KEY_TAB_LAYOUT);
        Varargs iteratorInit = iterator.invoke(iteratorState);
        iterator = iteratorInit.arg1();
        iteratorState = iteratorInit.arg(2);
        iteratorControl = iteratorInit.arg(3);

        while (true) {
            Varargs next = iterator.invoke(iteratorState, iteratorControl);
            key = next.arg1();
            tab = next.arg(2);
            iteratorControl = key;

            if (key.isnil())
                break;

            x = pos.get(INT_1);
            tabStart = tab.get(INT_1);

            // Both ends are inclusive: for {10, 40}, x values of 10 and 40 hit, while 41 does not.
            if (tabStart.lteq_b(x)) {
                x = pos.get(INT_1);
                tabEnd = tab.get(INT_2);
                if (x.lteq_b(tabEnd)) {
                    // A disabled tab is passed over and the scan goes on, so the default cursor is
                    // set if no later entry matches.
                    if (tabs.get(key).get(KEY_ENABLED).toboolean()) {
                        self = env.get(KEY_THIS);
                        cursor = env.get(KEY_UIDEFS);
                        cursor = cursor.get(KEY_CURSORS);
                        cursor = cursor.get(KEY_HAND);
                        self.set(KEY_CURSOR, cursor);

                        self = env.get(KEY_THIS);
                        self.set(KEY_MOUSE_ON_TAB, TRUE);
                        // The first matching entry ends the scan.
                        return TRUE;
                    }
                }
            }


        }

        // Also reached when tabLayout is empty, so the cursor is reset even before any layout
        // exists.
        env.get(KEY_THIS).set(KEY_CURSOR, env.get(KEY_UIDEFS).get(KEY_CURSORS).get(KEY_DEFAULT));
        env.get(KEY_THIS).set(KEY_MOUSE_ON_TAB, LuaValue.FALSE);
        return LuaValue.FALSE;
    }

}
