/*
 * Publishes showConfirmDialog into the environment table and gives the new function that same
 * table as its own environment; its arguments are ignored and it returns nothing.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class modules_dialogs extends VarArgFunction {
    LuaValue env;
    static final LuaValue SHOW_CONFIRM_DIALOG = LuaString.valueOf("showConfirmDialog");

    public final Varargs onInvoke(Varargs args) {
        args = args.subargs(1);
        modules_dialogs$showConfirmDialog showConfirmDialog = new modules_dialogs$showConfirmDialog();
        // Sharing env lets showConfirmDialog and its button callbacks read and write globals in
        // the same table this module was given.
        showConfirmDialog.env = this.env;
        this.env.set(SHOW_CONFIRM_DIALOG, showConfirmDialog);
        return LuaValue.NONE;
    }

    public final void initupvalue1(LuaValue env) {
        this.env = env;
    }
}
