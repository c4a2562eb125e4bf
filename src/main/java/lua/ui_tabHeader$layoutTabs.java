/*
 * Rebuilds this.tabLayout, a list holding a {startX, endX} pair for each tab name, by measuring
 * the names with xjet.font.getTextWidth in this.font. draw and onMouseMoved read these pairs. The
 * layout is built once setup finishes through postInit and rebuilt whenever setFont changes the
 * font.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ZeroArgFunction;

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

        LuaValue initialized, tabs, font, tabLayout, dx, iterator, iteratorState, iteratorControl, key, tab, textWidth, insert, entry, endX;

        initialized = env.get(KEY_THIS).get(KEY_INITIALIZED);
        // Nothing happens until this.initialized is truthy; before that, the table left by earlier
        // setup stays in place.
        if (initialized.toboolean()) {
            tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);
            font = env.get(KEY_THIS).get(KEY_FONT);
            // A fresh table is filled and assigned only at the end, so readers never see a
            // half-built layout and entries for tabs that are no longer present do not linger.
            tabLayout = LuaValue.tableOf(0,0);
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

                // The width is measured for each name and added to the running start dx to give
                // that tab's end.
                textWidth = env.get(KEY_XJET).get(KEY_FONT).get(KEY_GET_TEXT_WIDTH).call(font, tab.get(KEY_NAME));

                // each entry is {startX, endX}
                insert = env.get(KEY_TABLE);
                insert = insert.get(KEY_INSERT);
                entry = LuaValue.tableOf(2,0);
                endX = dx.add(textWidth);
                entry.rawset(1, dx);
                entry.rawset(2, endX);
                // table.insert appends, so entry n lines up with tab key n as long as ipairs
                // visits keys 1, 2, 3 in order.
                insert.call(tabLayout, entry);

                // The first tab starts at this.spacing, and each next one starts one spacing after
                // the previous end. Spacing 10 with widths 30 and 50 gives {10, 40} and {50, 100}.
                dx = dx.add(textWidth).add(env.get(KEY_THIS).get(KEY_SPACING));

            }

            env.get(KEY_THIS).set(KEY_TAB_LAYOUT, tabLayout);
        }

        return NONE;
    }

}
