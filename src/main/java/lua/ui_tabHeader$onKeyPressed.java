/*
 * Handles key presses for the tab header by stepping this.selectionIndex, which draw turns into
 * the highlighted tab. The tabs are counted again on every forward step, so the upper limit
 * follows the parent's current tab list.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ThreeArgFunction;

/**
 * Moves selectionIndex by one when virtualKey is 37 or 39, kept within 0 and the last tab.
 * Returns TRUE for every code, including codes that change nothing.
 */
public class ui_tabHeader$onKeyPressed extends ThreeArgFunction {
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_SELECTION_INDEX = LuaString.valueOf("selectionIndex");
    static final LuaValue INT_37 = LuaValue.valueOf(37);
    static final LuaValue INT_0 = LuaValue.valueOf(0);
    static final LuaValue INT_1 = LuaValue.valueOf(1);
    static final LuaValue INT_39 = LuaValue.valueOf(39);
    static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
    static final LuaValue KEY_TABS = LuaString.valueOf("tabs");
    static final LuaValue KEY_TCOUNT = LuaString.valueOf("tcount");
    static final LuaValue KEY_IPAIRS = LuaString.valueOf("ipairs");

    LuaValue env;

    @Override
    public final LuaValue call(LuaValue keyChar, LuaValue flags, LuaValue virtualKey) {

        LuaValue selectionIndex, tabs, iterator, iteratorState, iteratorControl, key, count;
        Varargs next;

        selectionIndex = env.get(KEY_THIS).get(KEY_SELECTION_INDEX);
        // Code 37 lowers the index only while it is above 0, so an index of 0 stays 0.
        if (virtualKey.eq_b(INT_37) && INT_0.lt_b(selectionIndex)) {
            selectionIndex = selectionIndex.sub(INT_1);
            env.get(KEY_THIS).set(KEY_SELECTION_INDEX, selectionIndex);
        }

        if (virtualKey.eq_b(INT_39)) {
            tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);
            // The running count is kept in env under tcount rather than in a Java local, and it is
            // reset to 0 before each count.
            env.set(KEY_TCOUNT, INT_0);

            iterator = env.get(KEY_IPAIRS);
            iteratorState = tabs;
            Varargs iteratorInit = iterator.invoke(iteratorState);
            iterator = iteratorInit.arg1();
            iteratorState = iteratorInit.arg(2);
            iteratorControl = iteratorInit.arg(3);

            // count the tabs
            while (true) {
                // Only the key is needed; iteration ends at the first nil key, so the count is the
                // length of the unbroken run of keys from 1.
                next = iterator.invoke(iteratorState, iteratorControl);
                key = next.arg1();
                iteratorControl = key;
                if (key.isnil())
                    break;

                count = env.get(KEY_TCOUNT);
                count = count.add(INT_1);
                env.set(KEY_TCOUNT,count);
            }

            // With 3 tabs the limit is 2: index 1 becomes 2, and index 2 stays as it is.
            if (selectionIndex.lt_b(env.get(KEY_TCOUNT).sub(INT_1))) {
                selectionIndex = selectionIndex.add(INT_1);
                env.get(KEY_THIS).set(KEY_SELECTION_INDEX, selectionIndex);
            }
        }

        return LuaValue.TRUE;
    }

}
