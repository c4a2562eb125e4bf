/*
 * Paints the tab header through the xjet drawing functions, reading every style value and tab
 * position from the component reached through env's "this" entry. Each tab name is drawn at the
 * start x stored for it in tabLayout, so layoutTabs must have filled that table first. A
 * horizontal line is then drawn in fgColor, and a filled marker in selectedTextColor is placed
 * under the selected tab using the width remembered during the tab loop. Colors are read as
 * four-entry arrays and passed on as red, green, blue and alpha.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_tabHeader$draw extends ZeroArgFunction {
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_PARENT = LuaString.valueOf("_parent");
    static final LuaValue KEY_TABS = LuaString.valueOf("tabs");
    static final LuaValue KEY_FONT = LuaString.valueOf("font");
    static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
    static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
    static final LuaValue KEY_TEXT_COLOR = LuaString.valueOf("textColor");
    static final LuaValue KEY_SELECTED_TEXT_COLOR = LuaString.valueOf("selectedTextColor");
    static final LuaValue KEY_SIZE = LuaString.valueOf("size");
    static final LuaValue KEY_SPACING = LuaString.valueOf("spacing");
    static final LuaValue KEY_SELECTION_INDEX = LuaString.valueOf("selectionIndex");
    static final LuaValue INT_1 = LuaValue.valueOf(1);
    static final LuaValue INT_0 = LuaValue.valueOf(0);
    static final LuaValue KEY_TAB_LAYOUT = LuaString.valueOf("tabLayout");
    static final LuaValue KEY_IPAIRS = LuaString.valueOf("ipairs");
    static final LuaValue KEY_XJET = LuaString.valueOf("xjet");
    static final LuaValue KEY_DRAW_TEXT = LuaString.valueOf("drawText");
    static final LuaValue INT_12 = LuaValue.valueOf(12);
    static final LuaValue KEY_NAME = LuaString.valueOf("name");
    static final LuaValue INT_2 = LuaValue.valueOf(2);
    static final LuaValue INT_3 = LuaValue.valueOf(3);
    static final LuaValue INT_4 = LuaValue.valueOf(4);
    static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");
    static final LuaValue KEY_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
    static final LuaValue KEY_DRAW_LINE = LuaString.valueOf("drawLine");
    static final LuaValue INT_5 = LuaValue.valueOf(5);
    static final LuaValue INT_10 = LuaValue.valueOf(10);
    static final LuaValue KEY_FILL_RECTANGLE = LuaString.valueOf("fillRectangle");

    /**
     * Table shared with the other tab-header functions, assigned by ui_tabHeader before this
     * function is stored, and read on every call so later changes to its entries are seen.
     */
    LuaValue env;

    @Override
    public final LuaValue call() {

        LuaValue tabs, font, fgColor, bgColor, textColor, selectedTextColor,
                 size, spacing, selection, selectedWidth, tabLayout, iterator, iteratorState, iteratorControl,
                 tab, key, drawText, textX, name, tabStart, tabEnd, self, enabledColor, drawLine, lineX1, lineY1,
                 lineX2, lineY2, fillRectangle, rectX, rectY, rectWidth, rectHeight, red, green, blue, alpha;

        tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);
        font = env.get(KEY_THIS).get(KEY_FONT);
        fgColor = env.get(KEY_THIS).get(KEY_FG_COLOR);
        bgColor = env.get(KEY_THIS).get(KEY_BG_COLOR);
        textColor = env.get(KEY_THIS).get(KEY_TEXT_COLOR);
        selectedTextColor = env.get(KEY_THIS).get(KEY_SELECTED_TEXT_COLOR);
        size = env.get(KEY_THIS).get(KEY_SIZE);
        spacing = env.get(KEY_THIS).get(KEY_SPACING);
        // selectionIndex counts from 0 while ipairs keys count from 1, so one is added before
        // comparing with keys: selectionIndex 0 matches key 1.
        selection = env.get(KEY_THIS).get(KEY_SELECTION_INDEX).add(INT_1);
        // Stays 0 when no key matches selection, which leaves the marker only one spacing wide.
        selectedWidth = INT_0;
        tabLayout = env.get(KEY_THIS).get(KEY_TAB_LAYOUT);

        iterator = env.get(KEY_IPAIRS);
        iteratorState = tabs;
        // ipairs is called generic-for style: it returns the iterator, the state and the starting
        // control, and the loop below stops at the first nil key.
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

            if (key.eq_b(selection)) {
                // draw text
                drawText = env.get(KEY_XJET);
                drawText = drawText.get(KEY_DRAW_TEXT);
                // The tabLayout entry for a key is {startX, endX} from layoutTabs; only startX is
                // used as the text x, and the y is fixed at 12.
                textX = tabLayout.get(key);
                textX = textX.get(INT_1);
                name = tab.get(KEY_NAME);
                red = selectedTextColor.get(INT_1);
                green = selectedTextColor.get(INT_2);
                blue = selectedTextColor.get(INT_3);
                alpha = selectedTextColor.get(INT_4);
                drawText.invoke(LuaValue.varargsOf(new LuaValue [] {font, textX, INT_12, name, red, green, blue, alpha}    ));

                // remember the width of the selected tab
                tabEnd = tabLayout.get(key);
                tabEnd = tabEnd.get(INT_2);
                tabStart = tabLayout.get(key);
                tabStart = tabStart.get(INT_1);
                // An entry of {10, 40} gives a selected width of 30.
                selectedWidth = tabEnd.sub(tabStart);
            } else {
                // An enabled tab uses this.textColor when it is set, falling back to
                // disabledTextColor when it is nil or false; a disabled tab always uses
                // disabledTextColor. The textColor read before the loop is overwritten here for
                // every tab that is not selected.
                if (tab.get(KEY_ENABLED).toboolean()) {
                    self = env.get(KEY_THIS);
                    enabledColor = self.get(KEY_TEXT_COLOR);
                    if (enabledColor.toboolean()) {
                        textColor = enabledColor;
                    } else {
                        self = env.get(KEY_THIS);
                        textColor = self.get(KEY_DISABLED_TEXT_COLOR);
                    }
                } else {
                    self = env.get(KEY_THIS);
                    textColor = self.get(KEY_DISABLED_TEXT_COLOR);
                }
                drawText = env.get(KEY_XJET);
                drawText = drawText.get(KEY_DRAW_TEXT);
                textX = tabLayout.get(key);
                textX = textX.get(INT_1);
                name = tab.get(KEY_NAME);
                red = textColor.get(INT_1);
                green = textColor.get(INT_2);
                blue = textColor.get(INT_3);
                alpha = textColor.get(INT_4);
                drawText.invoke(LuaValue.varargsOf(new LuaValue[] {font, textX, INT_12, name, red, green, blue, alpha}));

            }
        }

        drawLine = env.get(KEY_XJET).get(KEY_DRAW_LINE);
        lineX1 = INT_5;
        lineY1 = INT_2;
        // The line runs from (5, 2) to (size[1] - 10, 0); with size[1] of 200 the end x is 190.
        lineX2 = size.get(INT_1).sub(INT_10);
        lineY2 = INT_0;
        red = fgColor.get(INT_1);
        green = fgColor.get(INT_2);
        blue = fgColor.get(INT_3);
        alpha = fgColor.get(INT_4);

        drawLine.invoke(
                LuaValue.varargsOf(new LuaValue[]{lineX1, lineY1, lineX2, lineY2, red, green, blue, alpha})
                );


        // fill the marker under the selected tab
        fillRectangle = env.get(KEY_XJET).get(KEY_FILL_RECTANGLE);
        // The marker is widened by one spacing, split evenly on both sides of the selected tab:
        // start 10, width 30 and spacing 10 give x 5 and width 40, four high at y 0. tabLayout
        // must hold an entry for selection, because its result is indexed directly.
        rectX = tabLayout.get(selection).get(INT_1).sub(spacing.div(INT_2));
        rectY = INT_0;
        rectWidth = selectedWidth.add(spacing);
        rectHeight = INT_4;
        red = selectedTextColor.get(INT_1);
        green = selectedTextColor.get(INT_2);
        blue = selectedTextColor.get(INT_3);
        alpha = selectedTextColor.get(INT_4);

        fillRectangle.invoke(
                LuaValue.varargsOf(new LuaValue[] {rectX, rectY, rectWidth, rectHeight, red, green, blue, alpha})
        );


        // Returns no values to the Lua caller.
        return NONE;
    }

}
