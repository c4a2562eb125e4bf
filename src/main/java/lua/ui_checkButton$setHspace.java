/*
 * Sets the gap of the flow layout created in ui_checkButton by writing spacing on this.layout. It
 * requests no relayout itself.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_checkButton$setHspace extends OneArgFunction {

    public ui_checkButton$setHspace() {
    }

    public final LuaValue call(LuaValue spacing) {
        LuaValue layout = env.get(THIS);
        layout = layout.get(LAYOUT);
        layout.set(SPACING, spacing);
        return LuaValue.NONE;
    }

    LuaValue env;

    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue LAYOUT = LuaString.valueOf("layout");
    static final LuaValue SPACING = LuaString.valueOf("spacing");
}
