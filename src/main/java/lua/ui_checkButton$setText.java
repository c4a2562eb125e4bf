/*
 * Writes the label text as this.checkLabel.text. It keeps no copy on this and requests no
 * relayout, and getText reads the same field back.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setText extends OneArgFunction {

    public ui_checkButton$setText() {
    }

    public final LuaValue call(LuaValue text) {
        LuaValue label = env.get(THIS);
        label = label.get(CHECK_LABEL);
        label.set(TEXT, text);
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue CHECK_LABEL = LuaString.valueOf("checkLabel");
    static final LuaValue TEXT = LuaString.valueOf("text");
}
