/*
 * Turns a press over the tab header into a new selectionIndex. Instead of reading this.tabLayout,
 * it walks the tabs again, measuring each name in this.font and moving the start forward by width
 * plus spacing. Its positions therefore agree with those from layoutTabs while font and spacing
 * are the same.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ThreeArgFunction;

/**
 * Selects the tab under a press, but only after onMouseMoved has set mouseOnTab and only when
 * button equals 0. Returns TRUE whenever mouseOnTab is set, even if no tab was hit.
 */
public class ui_tabHeader$onMousePressed extends ThreeArgFunction {
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_MOUSE_ON_TAB = LuaString.valueOf("mouseOnTab");
    static final LuaValue INT_0 = LuaValue.valueOf(0);
    static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
    static final LuaValue KEY_TABS = LuaString.valueOf("tabs");
    static final LuaValue KEY_FONT = LuaString.valueOf("font");
    static final LuaValue KEY_SPACING = LuaString.valueOf("spacing");
    static final LuaValue KEY_IPAIRS = LuaString.valueOf("ipairs");
    static final LuaValue KEY_XJET = LuaString.valueOf("xjet");
    static final LuaValue KEY_GET_TEXT_WIDTH = LuaString.valueOf("getTextWidth");
    static final LuaValue KEY_NAME = LuaString.valueOf("name");
    static final LuaValue KEY_TW = LuaString.valueOf("tw");
    static final LuaValue INT_1 = LuaValue.valueOf(1);
    static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");
    static final LuaValue KEY_SELECTION_INDEX = LuaString.valueOf("selectionIndex");

    LuaValue env;

    @Override
    public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {

        LuaValue tabs, font, dx, iterator, iteratorState, iteratorControl, key, tab, getTextWidth, name, textWidth,
                 x, tabEnd, enabled, self, selectionIndex, spacing;

        // Without mouseOnTab nothing is measured, and FALSE is returned.
        if (env.get(KEY_THIS).get(KEY_MOUSE_ON_TAB).toboolean()) {
            if (button.eq_b(INT_0)) {

                tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);
                font = env.get(KEY_THIS).get(KEY_FONT);
                // Positions are recomputed from text widths instead of read from tabLayout,
                // starting at this.spacing, as layoutTabs does.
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

                    getTextWidth = env.get(KEY_XJET);
                    getTextWidth = getTextWidth.get(KEY_FONT);
                    getTextWidth = getTextWidth.get(KEY_GET_TEXT_WIDTH);
                    name = tab.get(KEY_NAME);
                    textWidth = getTextWidth.call(font, name);
                    // The width goes into env under tw and is read back from there below, not from
                    // the local.
                    env.set(KEY_TW, textWidth);

                    x = pos.get(INT_1);

                    // Both bounds are strict here, unlike onMouseMoved. With spacing 10 and widths
                    // 30 and 50 the hit ranges are 10 < x < 40 and 50 < x < 100, so x 60 hits the
                    // second tab while x 45 falls in the gap and hits neither.
                    if (dx.lt_b(x)) {
                        x = pos.get(INT_1);
                        textWidth = env.get(KEY_TW);
                        tabEnd = dx.add(textWidth);
                        if (x.lt_b(tabEnd)) {
                            enabled = tab.get(KEY_ENABLED);
                            // A disabled tab under the press is skipped and the scan moves on,
                            // ending in the TRUE below without any change.
                            if (enabled.toboolean()) {
                                self = env.get(KEY_THIS);
                                // Keys start at 1 and selectionIndex starts at 0, so key 2 stores
                                // 1.
                                selectionIndex = key.sub(INT_1);
                                self.set(KEY_SELECTION_INDEX, selectionIndex);
                                return TRUE;
                            }
                        }
                    }

                    textWidth = env.get(KEY_TW);
                    tabEnd = dx.add(textWidth);
                    spacing = env.get(KEY_THIS).get(KEY_SPACING);
                    // spacing is read again for every tab.
                    dx = tabEnd.add(spacing);
                }
            }
            return TRUE;
        } else {
            return LuaValue.FALSE;
        }
    }

}
