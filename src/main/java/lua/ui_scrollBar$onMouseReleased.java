/*
 * Does nothing on release and returns true; it holds no env reference.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_scrollBar$onMouseReleased
extends TwoArgFunction {
    public final LuaValue call(LuaValue pos, LuaValue parentPos) {
        return LuaValue.TRUE;
    }
}
