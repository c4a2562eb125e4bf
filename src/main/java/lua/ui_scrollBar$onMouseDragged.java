/*
 * Forwards each drag to updatePosOnMouse with the pointer position and returns true; parentPos is
 * ignored.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_scrollBar$onMouseDragged
extends TwoArgFunction {
    LuaValue env;
    static final LuaValue KEY_UPDATE_POS_ON_MOUSE = LuaString.valueOf("updatePosOnMouse");

    public final LuaValue call(LuaValue pos, LuaValue parentPos) {
        LuaValue handler = this.env.get(KEY_UPDATE_POS_ON_MOUSE);
        handler.call(pos);
        return LuaValue.TRUE;
    }
}
