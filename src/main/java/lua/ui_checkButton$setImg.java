/*
 * Installed as the check mark's setImg. It stores the new image on this, then fires a doLayout
 * event through fireEvent on the object two _parent links above.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setImg extends OneArgFunction {

    public ui_checkButton$setImg() {
    }

    public final LuaValue call(LuaValue img) {
        LuaValue self = env.get(THIS);
        self.set(IMG, img);
        LuaValue parent = env.get(THIS);
        parent = parent.get(PARENT);
        // Both _parent links must be set when this runs; otherwise indexing a nil value raises a
        // Lua error before fireEvent is reached.
        parent = parent.get(PARENT);
        LuaValue fireEvent = parent.get(FIRE_EVENT);
        fireEvent.call(DO_LAYOUT);
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue IMG = LuaString.valueOf("img");
    static final LuaValue PARENT = LuaString.valueOf("_parent");
    static final LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
    static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
}
