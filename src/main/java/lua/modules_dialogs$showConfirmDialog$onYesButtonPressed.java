package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Reports "yes" to the caller before the dialog closes. It always hides and destroys whatever
 * env.this holds at press time, not a reference captured when the dialog was built.
 */
public class modules_dialogs$showConfirmDialog$onYesButtonPressed extends ZeroArgFunction {
    LuaValue caller;
    LuaValue event;
    LuaValue env;
    static final LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
    static final LuaValue YES = LuaString.valueOf("yes");
    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue VISIBLE = LuaString.valueOf("visible");
    static final LuaValue XJET = LuaString.valueOf("xjet");
    static final LuaValue UI = LuaString.valueOf("ui");
    static final LuaValue DESTROY_COMPONENT = LuaString.valueOf("destroyComponent");

    public final LuaValue call() {
        LuaValue function = this.caller.get(FIRE_EVENT);
        LuaValue argument = this.event;
        LuaValue answer = YES;
        // The event fires first, so the caller's handler runs while the dialog is still visible.
        function.call(argument, answer);
        function = this.env.get(THIS);
        function.set(VISIBLE, LuaValue.FALSE);
        function = this.env.get(XJET);
        function = function.get(UI);
        function = function.get(DESTROY_COMPONENT);
        argument = this.env.get(THIS);
        function.call(argument);
        return LuaValue.NONE;
    }
}
