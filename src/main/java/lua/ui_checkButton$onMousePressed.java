/*
 * Handles a mouse press by setting this.pressed to true, for button 0 only. It writes the field
 * directly instead of calling setPressed, so no colour refresh or selection change happens here.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_checkButton$onMousePressed extends ThreeArgFunction {

    public ui_checkButton$onMousePressed() {
    }

    public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {
        boolean flag = button.eq_b(LEFT_BUTTON);
        if(flag) {
            LuaValue self = env.get(THIS);
            self.set(PRESSED, LuaValue.TRUE);
            // Every button returns true, so the result does not tell the caller whether the press
            // was used.
            return LuaValue.TRUE;
        } else {
            return LuaValue.TRUE;
        }
    }

    LuaValue env;

    static final LuaValue LEFT_BUTTON = LuaValue.valueOf(0);
    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue PRESSED = LuaString.valueOf("pressed");
}
