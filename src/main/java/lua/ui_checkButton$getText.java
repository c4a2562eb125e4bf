/*
 * Reads the label text back as this.checkLabel.text at call time. It pairs with setText, which
 * writes the same field, and it applies no copy or default.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_checkButton$getText extends ZeroArgFunction {

    public ui_checkButton$getText() {
    }

    public final LuaValue call() {
        LuaValue self = env.get(THIS);
        LuaValue label = self.get(CHECK_LABEL);
        LuaValue text = label.get(TEXT);
        return text;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue CHECK_LABEL = LuaString.valueOf("checkLabel");
    static final LuaValue TEXT = LuaString.valueOf("text");
}
