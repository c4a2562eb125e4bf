/*
 * Changes this.pressed and, only on a real change, recolours the box; when the change is a
 * release, it also updates selection. A value equal to the current one returns at once without
 * recolouring. Equality is Lua equality, so false and nil count as different.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setPressed extends OneArgFunction {

    public ui_checkButton$setPressed() {
    }

    public final LuaValue call(LuaValue pressed) {
        LuaValue current = env.get(THIS);
        current = current.get(PRESSED);
        boolean flag = current.eq_b(pressed);
        if(!flag) {
            LuaValue self = env.get(THIS);
            self.set(PRESSED, pressed);
            LuaValue setColors = env.get(SET_COLORS);
            // setColors runs before selection changes, using the new pressed value to choose
            // between the darkened and the plain background.
            setColors.call();
            flag = pressed.toboolean();
            if(!flag) {
                // on release: toggle a check box, select a radio button
                LuaValue isRadio = env.get(THIS);
                isRadio = isRadio.get(IS_RADIO);
                flag = isRadio.toboolean();
                if(!flag) {
                    self = env.get(THIS);
                    LuaValue selected = env.get(THIS);
                    selected = selected.get(SELECTED);
                    selected = selected.not();
                    // selected is written directly rather than through setSelected, so the check
                    // mark's visibility and the selected event are not updated here. Negating nil
                    // gives true.
                    self.set(SELECTED, selected);
                } else {
                    flag = pressed.toboolean();
                    if(!flag) {
                        self = env.get(THIS);
                        self.set(SELECTED, LuaValue.TRUE);
                    }
                }
            }
            return LuaValue.NONE;
        } else {
            return LuaValue.NONE;
        }
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue PRESSED = LuaString.valueOf("pressed");
    static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
    static final LuaValue IS_RADIO = LuaString.valueOf("isRadio");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
}
