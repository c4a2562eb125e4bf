package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_checkButton$getText extends ZeroArgFunction {

    public ui_checkButton$getText() {
    }

    /**
     * The text is held only on the label, so this reads checkLabel.text each time and reflects the
     * latest setText.
     */
    public final LuaValue call() {
        Object obj = env.get(THIS);
        obj = ((LuaValue) (obj)).get(CHECK_LABEL);
        obj = ((LuaValue) (obj)).get(TEXT);
        return ((LuaValue) (obj));
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue CHECK_LABEL = LuaString.valueOf("checkLabel");
    static final LuaValue TEXT = LuaString.valueOf("text");
}
