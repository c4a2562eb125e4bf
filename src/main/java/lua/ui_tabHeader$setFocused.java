/*
 * Stores the given value as this.hasFocus exactly as passed, without converting it to a boolean,
 * and returns no values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_tabHeader$setFocused extends OneArgFunction {
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_HAS_FOCUS = LuaString.valueOf("hasFocus");

    LuaValue env;

    @Override
    public final LuaValue call(LuaValue focused) {
        env.get(KEY_THIS).set(KEY_HAS_FOCUS,  focused);
        return NONE;
    }
}
