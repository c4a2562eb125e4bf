/*
 * Replaces this.font and then rebuilds the tab layout, since each tab's start and end come from
 * text widths measured in that font.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_tabHeader$setFont extends OneArgFunction {
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_FONT = LuaString.valueOf("font");
    static final LuaValue KEY_LAYOUT_TABS = LuaString.valueOf("layoutTabs");

    LuaValue env;

    @Override
    public final LuaValue call(LuaValue font) {
        env.get(KEY_THIS).set(KEY_FONT,  font);
        env.get(KEY_LAYOUT_TABS).call();
        return NONE;
    }
}
