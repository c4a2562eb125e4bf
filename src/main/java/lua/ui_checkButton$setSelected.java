/*
 * Sets this.selected and keeps the check mark's visibility in step. It then announces the change
 * through this.fireEvent, passing the name selected and the new value. A value equal to the
 * current one, by Lua equality, does nothing and fires no event.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setSelected extends OneArgFunction {

    public ui_checkButton$setSelected() {
    }

    public final LuaValue call(LuaValue selected) {
        LuaValue current = env.get(THIS);
        current = current.get(SELECTED);
        boolean flag = current.eq_b(selected);
        if(!flag) {
            LuaValue self = env.get(THIS);
            self.set(SELECTED, selected);
            LuaValue checkMark = env.get(THIS);
            checkMark = checkMark.get(CHECK_BOX);
            checkMark = checkMark.get(CHECK_MARK);
            checkMark.set(VISIBLE, selected);
            // The event fires after both writes, so a listener that reads selected or the mark's
            // visibility sees the new state.
            LuaValue fireEvent = env.get(THIS);
            fireEvent = fireEvent.get(FIRE_EVENT);
            fireEvent.call(SELECTED, selected);
            return LuaValue.NONE;
        } else {
            return LuaValue.NONE;
        }
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
    static final LuaValue CHECK_BOX = LuaString.valueOf("checkBox");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
    static final LuaValue VISIBLE = LuaString.valueOf("visible");
    static final LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
}
