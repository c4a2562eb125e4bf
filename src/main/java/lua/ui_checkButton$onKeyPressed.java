package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_checkButton$onKeyPressed extends ThreeArgFunction {

    public ui_checkButton$onKeyPressed() {
    }

    /**
     * Only keyChar 32 toggles selected; like a release of the mouse, it only selects a radio
     * button. It assigns this.selected directly instead of going through setSelected. Every key
     * returns true.
     */
    public final LuaValue call(LuaValue keyChar, LuaValue flags, LuaValue virtualKey) {
        boolean flag = keyChar.eq_b(SPACE);
        if(flag) {
            LuaValue self = env.get(THIS);
            LuaValue button = env.get(THIS);
            LuaValue selected;
            if(button.get(IS_RADIO).toboolean()) {
                selected = LuaValue.TRUE;
            } else {
                selected = button.get(SELECTED);
                selected = selected.not();
            }
            self.set(SELECTED, selected);
        }
        return LuaValue.TRUE;
    }

    LuaValue env;

    static final LuaValue SPACE = LuaValue.valueOf(32);
    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue SELECTED = LuaString.valueOf("selected");
    static final LuaValue IS_RADIO = LuaString.valueOf("isRadio");
}
