/*
 * Stores the enabled flag on this and reruns setColors. False or nil switches the label and box to
 * the disabled colours; any other value restores the normal scheme.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setEnabled extends OneArgFunction {

    public ui_checkButton$setEnabled() {
    }

    public final LuaValue call(LuaValue enabled) {
        LuaValue self = env.get(THIS);
        self.set(ENABLED, enabled);
        LuaValue setColors = env.get(SET_COLORS);
        setColors.call();
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue ENABLED = LuaString.valueOf("enabled");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
}
