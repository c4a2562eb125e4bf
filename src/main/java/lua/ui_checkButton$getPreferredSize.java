/*
 * Returns this.checkMark.preferredSize, read through the shared env at call time. onInvoke
 * installs it as the check box frame's getPreferredSize, so the box reports whatever size its
 * check mark holds.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_checkButton$getPreferredSize extends ZeroArgFunction {

    public ui_checkButton$getPreferredSize() {
    }

    public final LuaValue call() {
        LuaValue self = env.get(THIS);
        LuaValue checkMark = self.get(CHECK_MARK);
        LuaValue preferredSize = checkMark.get(PREFERRED_SIZE);
        return preferredSize;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue CHECK_MARK = LuaString.valueOf("checkMark");
    static final LuaValue PREFERRED_SIZE = LuaString.valueOf("preferredSize");
}
