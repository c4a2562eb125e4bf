package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * If the x in a0[1] lies over an enabled tab, sets the hand cursor and mouseOnTab. Otherwise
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
    public final LuaValue call(LuaValue a0, LuaValue a1) {

        LuaValue tabs, iterator, iteratorState, iteratorControl, key, tab, temp8, temp9;

        tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);

        iterator = env.get(KEY_IPAIRS);
        // Walks tabLayout, not tabs, and then looks up tabs by the same key. So the layout must be
        // rebuilt whenever tabs change.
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

            temp8 = a0.get(INT_1);
            temp9 = tab.get(INT_1);

            // Both edges count as on the tab: with {10, 40}, x 10 and x 40 are both hits.
            if (temp9.lteq_b(temp8)) {
                temp8 = a0.get(INT_1);
                temp9 = tab.get(INT_2);
                if (temp8.lteq_b(temp9)) {
                    if (tabs.get(key).get(KEY_ENABLED).toboolean()) {
                        temp8 = env.get(KEY_THIS);
                        temp9 = env.get(KEY_UIDEFS);
                        temp9 = temp9.get(KEY_CURSORS);
                        temp9 = temp9.get(KEY_HAND);
                        temp8.set(KEY_CURSOR, temp9);

                        temp8 = env.get(KEY_THIS);
                        temp8.set(KEY_MOUSE_ON_TAB, TRUE);
                        // Returns on the first hit, and this is the only place mouseOnTab becomes
                        // TRUE. onMousePressed depends on it.
                        return TRUE;
                    }
                }
            }


        }

        env.get(KEY_THIS).set(KEY_CURSOR, env.get(KEY_UIDEFS).get(KEY_CURSORS).get(KEY_DEFAULT));
        env.get(KEY_THIS).set(KEY_MOUSE_ON_TAB, LuaValue.FALSE);
        return LuaValue.FALSE;
    }

}
