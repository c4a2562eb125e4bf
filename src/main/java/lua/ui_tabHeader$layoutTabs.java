package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Rebuilds this.tabLayout from the parent's tabs and the current font. Does nothing until
 * this.initialized is truthy.
 */
public class ui_tabHeader$layoutTabs extends ZeroArgFunction {
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_INITIALIZED = LuaString.valueOf("initialized");
    static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
    static final LuaValue KEY_TABS = LuaString.valueOf("tabs");
    static final LuaValue KEY_FONT = LuaString.valueOf("font");
    static final LuaValue KEY_SPACING = LuaString.valueOf("spacing");
    static final LuaValue KEY_IPAIRS = LuaString.valueOf("ipairs");
    static final LuaValue KEY_XJET = LuaString.valueOf("xjet");
    static final LuaValue KEY_GET_TEXT_WIDTH = LuaString.valueOf("getTextWidth");
    static final LuaValue KEY_NAME = LuaString.valueOf("name");
    static final LuaValue KEY_TABLE = LuaString.valueOf("table");
    static final LuaValue KEY_INSERT = LuaString.valueOf("insert");
    static final LuaValue KEY_TAB_LAYOUT = LuaString.valueOf("tabLayout");

    LuaValue env;

    @Override
    public final LuaValue call() {

        LuaValue init, tabs, font, tl, dx, iterator, iteratorState, iteratorControl, key, tab, tw, temp10, temp11, temp12, temp13, temp14;

        init = env.get(KEY_THIS).get(KEY_INITIALIZED);
        if (init.toboolean()) {
            tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);
            font = env.get(KEY_THIS).get(KEY_FONT);
            // Filled in a fresh table that is assigned only at the end, so a failing getTextWidth
            // leaves the previous layout in place.
            tl = LuaValue.tableOf(0,0);
            dx = env.get(KEY_THIS).get(KEY_SPACING);

            iterator = env.get(KEY_IPAIRS);
            iteratorState = tabs;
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

                tw = env.get(KEY_XJET).get(KEY_FONT).get(KEY_GET_TEXT_WIDTH).call(font, tab.get(KEY_NAME));

                // each entry is {startX, endX}
                temp10 = env.get(KEY_TABLE);
                temp10 = temp10.get(KEY_INSERT);
                temp11 = tl;
                temp12 = LuaValue.tableOf(2,0);
                temp13 = dx;
                temp14 = dx.add(tw);
                temp12.rawset(1, temp13);
                temp12.rawset(2, temp14);
                temp10.call(temp11, temp12);

                // The first tab starts at this.spacing, and each next one starts one spacing after
                // the previous end. Spacing 10 with widths 30 and 50 gives {10, 40} and {50, 100}.
                dx = dx.add(tw).add(env.get(KEY_THIS).get(KEY_SPACING));

            }

            env.get(KEY_THIS).set(KEY_TAB_LAYOUT, tl);
        }

        return NONE;
    }

}
