/*
 * Runs the layout once setup is done by calling whatever function env holds under layoutTabs at
 * call time.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_tabHeader$postInit extends ZeroArgFunction {
    static final LuaValue KEY_LAYOUT_TABS = LuaString.valueOf("layoutTabs");

    LuaValue env;

    @Override
    public final LuaValue call() {

        LuaValue layoutTabs;
        layoutTabs = env.get(KEY_LAYOUT_TABS);
        layoutTabs.call();
        return NONE;
    }
}
