/*
 * Sets highlight to false on the object under "this" in the shared env when the pointer leaves;
 * both arguments are ignored and nothing is returned.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_scrollBar$onMouseLeft
extends TwoArgFunction {
    LuaValue env;
    static final LuaValue KEY_THIS = LuaString.valueOf("this");
    static final LuaValue KEY_HIGHLIGHT = LuaString.valueOf("highlight");

    public final LuaValue call(LuaValue pos, LuaValue parentPos) {
        LuaValue self = this.env.get(KEY_THIS);
        self.set(KEY_HIGHLIGHT, LuaValue.FALSE);
        return LuaValue.NONE;
    }
}
