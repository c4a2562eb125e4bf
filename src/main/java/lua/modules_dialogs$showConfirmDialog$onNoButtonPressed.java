/*
 * Handles the No button: it reports "no" through the caller's fireEvent for the captured event,
 * then hides and destroys the component held under "this" in the environment.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class modules_dialogs$showConfirmDialog$onNoButtonPressed extends ZeroArgFunction {
    /**
     * showConfirmDialog sets caller and event separately for each dialog, while env is the
     * environment table shared with it.
     */
    LuaValue caller;
    LuaValue event;
    LuaValue env;
    static final LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
    static final LuaValue NO = LuaString.valueOf("no");
    static final LuaValue THIS = LuaString.valueOf("this");
    static final LuaValue VISIBLE = LuaString.valueOf("visible");
    static final LuaValue XJET = LuaString.valueOf("xjet");
    static final LuaValue UI = LuaString.valueOf("ui");
    static final LuaValue DESTROY_COMPONENT = LuaString.valueOf("destroyComponent");

    public final LuaValue call() {
        LuaValue fireEvent = this.caller.get(FIRE_EVENT);
        // The event fires before the dialog is hidden, so handlers run while it is still visible.
        fireEvent.call(this.event, NO);
        LuaValue dialog = this.env.get(THIS);
        dialog.set(VISIBLE, LuaValue.FALSE);
        LuaValue destroyComponent = this.env.get(XJET);
        destroyComponent = destroyComponent.get(UI);
        destroyComponent = destroyComponent.get(DESTROY_COMPONENT);
        // "this" is read from env again, so destroyComponent receives whatever env holds at that
        // moment.
        dialog = this.env.get(THIS);
        destroyComponent.call(dialog);
        return LuaValue.NONE;
    }
}
