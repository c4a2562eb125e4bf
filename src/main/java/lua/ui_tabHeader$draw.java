package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Draws every tab name, a line along the top, and a 4-unit bar marking the selected tab. Positions
 * come from the cache in this.tabLayout.
 */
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

    LuaValue env;

    @Override
    public final LuaValue call() {

        LuaValue tabs, font, fgColor, bgColor, textColor, selectedTextColor,
                 size, spacing, selection, dx, sx, sw, tl, iterator, iteratorState, iteratorControl,
                 tab, key, drawLine, lineX1, lineY1, lineX2, lineY2, temp18, temp19, temp20, temp21,
                 fillRectangle, rectX, rectY, rectWidth, rectHeight, temp22, temp23, temp24, temp25, temp26;

        tabs = env.get(KEY_THIS).get(KEY_PARENT).get(KEY_TABS);
        font = env.get(KEY_THIS).get(KEY_FONT);
        fgColor = env.get(KEY_THIS).get(KEY_FG_COLOR);
        bgColor = env.get(KEY_THIS).get(KEY_BG_COLOR);
        textColor = env.get(KEY_THIS).get(KEY_TEXT_COLOR);
        selectedTextColor = env.get(KEY_THIS).get(KEY_SELECTED_TEXT_COLOR);
        size = env.get(KEY_THIS).get(KEY_SIZE);
        spacing = env.get(KEY_THIS).get(KEY_SPACING);
        // selectionIndex is 0-based while ipairs keys are 1-based, so selectionIndex 0 matches key
        // 1.
        selection = env.get(KEY_THIS).get(KEY_SELECTION_INDEX).add(INT_1);
        dx = spacing;
        sx = INT_0;
        sw = INT_0;
        tl = env.get(KEY_THIS).get(KEY_TAB_LAYOUT);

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

            // The selected tab is always drawn in selectedTextColor, whatever its enabled flag.
            if (key.eq_b(selection)) {
                // draw text
                temp18 = env.get(KEY_XJET);
                temp18 = temp18.get(KEY_DRAW_TEXT);
                temp19 = font;
                temp20 = tl.get(key);
                temp20 = temp20.get(INT_1);
                temp21 = INT_12;
                temp22 = tab.get(KEY_NAME);
                temp23 = selectedTextColor.get(INT_1);
                temp24 = selectedTextColor.get(INT_2);
                temp25 = selectedTextColor.get(INT_3);
                temp26 = selectedTextColor.get(INT_4);
                // Colors are 4-element tables whose elements 1 to 4 go in as the last four
                // arguments. Only the tab's start x from tabLayout is used; y is fixed at 12.
                temp18.invoke(LuaValue.varargsOf(new LuaValue [] {temp19, temp20, temp21, temp22, temp23, temp24, temp25, temp26}    ));

                // remember the width of the selected tab
                temp18 = tl.get(key);
                temp18 = temp18.get(INT_2);
                temp19 = tl.get(key);
                temp19 = temp19.get(INT_1);
                // Width comes from the cached layout, so {20, 60} gives 40. It stays 0 if no key
                // matches selection.
                sw = temp18.sub(temp19);
            } else {
                // textColor is reassigned on every pass, so each tab picks its own color. An
                // enabled tab with a textColor set uses it; otherwise disabledTextColor is used.
                if (tab.get(KEY_ENABLED).toboolean()) {
                    temp18 = env.get(KEY_THIS);
                    temp18 = temp18.get(KEY_TEXT_COLOR);
                    if (temp18.toboolean()) {
                        textColor = temp18;
                    } else {
                        temp18 = env.get(KEY_THIS);
                        textColor = temp18.get(KEY_DISABLED_TEXT_COLOR);
                    }
                } else {
                    temp18 = env.get(KEY_THIS);
                    textColor = temp18.get(KEY_DISABLED_TEXT_COLOR);
                }
                temp18 = env.get(KEY_XJET);
                temp18 = temp18.get(KEY_DRAW_TEXT);
                temp19 = font;
                temp20 = tl.get(key);
                temp20 = temp20.get(INT_1);
                temp21 = INT_12;
                temp22 = tab.get(KEY_NAME);
                temp23 = textColor.get(INT_1);
                temp24 = textColor.get(INT_2);
                temp25 = textColor.get(INT_3);
                temp26 = textColor.get(INT_4);
                temp18.invoke(LuaValue.varargsOf(new LuaValue[] {temp19, temp20, temp21, temp22, temp23, temp24, temp25, temp26}));

            }
        }

        drawLine = env.get(KEY_XJET).get(KEY_DRAW_LINE);
        lineX1 = INT_5;
        lineY1 = INT_2;
        // The line ends 10 short of the header width in size[1].
        lineX2 = size.get(INT_1).sub(INT_10);
        lineY2 = INT_0;
        temp18 = fgColor.get(INT_1);
        temp19 = fgColor.get(INT_2);
        temp20 = fgColor.get(INT_3);
        temp21 = fgColor.get(INT_4);

        drawLine.invoke(
                LuaValue.varargsOf(new LuaValue[]{lineX1, lineY1, lineX2, lineY2, temp18, temp19, temp20, temp21})
                );


        // fill the marker under the selected tab
        fillRectangle = env.get(KEY_XJET).get(KEY_FILL_RECTANGLE);
        // The bar is widened by half the spacing on each side. With spacing 8, start 20 and width
        // 40, that gives x 16 and width 48. tabLayout needs an entry for selection, since its
        // start is indexed directly.
        rectX = tl.get(selection).get(INT_1).sub(spacing.div(INT_2));
        rectY = INT_0;
        rectWidth = sw.add(spacing);
        rectHeight = INT_4;
        temp18 = selectedTextColor.get(INT_1);
        temp19 = selectedTextColor.get(INT_2);
        temp20 = selectedTextColor.get(INT_3);
        temp21 = selectedTextColor.get(INT_4);

        fillRectangle.invoke(
                LuaValue.varargsOf(new LuaValue[] {rectX, rectY, rectWidth, rectHeight, temp18, temp19, temp20, temp21})
        );


        return NONE;
    }

}
