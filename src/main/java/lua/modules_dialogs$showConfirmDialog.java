/*
 * Creates and returns a confirmation dialog as a child of the given parent. It fills a property
 * table with a depth, a position centred on the parent's size, the message and two button
 * callbacks. That table goes to the confirmDialog template found under env.ui, and the result is
 * created with xjet.ui.createUIComponent and finished with xjet.comp.postInitComponent. The
 * callbacks capture this call's caller and event, so each button press reports back to whoever
 * opened the dialog.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class modules_dialogs$showConfirmDialog extends VarArgFunction {
    LuaValue env;
    static final LuaValue POSITION = LuaString.valueOf("position");
    static final LuaValue PPOS = LuaString.valueOf("ppos");
    static final LuaValue XJET = LuaString.valueOf("xjet");
    static final LuaValue UI = LuaString.valueOf("ui");
    static final LuaValue CREATE_UI_COMPONENT = LuaString.valueOf("createUIComponent");
    static final LuaValue CONFIRM_DIALOG = LuaString.valueOf("confirmDialog");
    static final LuaValue DEPTH = LuaString.valueOf("depth");
    static final LuaValue DEPTH_VALUE = LuaValue.valueOf(100);
    static final LuaValue THREE = LuaValue.valueOf(3);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue DIALOG_HEIGHT = LuaValue.valueOf(300);
    static final LuaValue FOUR = LuaValue.valueOf(4);
    static final LuaValue HALF_DIALOG_HEIGHT = LuaValue.valueOf(150);
    static final LuaValue DIALOG_WIDTH = LuaValue.valueOf(600);
    static final LuaValue MESSAGE = LuaString.valueOf("message");
    static final LuaValue ON_YES_BUTTON_PRESSED = LuaString.valueOf("onYesButtonPressed");
    static final LuaValue ON_NO_BUTTON_PRESSED = LuaString.valueOf("onNoButtonPressed");
    static final LuaValue C_DIALOG = LuaString.valueOf("cDialog");
    static final LuaValue COMP = LuaString.valueOf("comp");
    static final LuaValue POST_INIT_COMPONENT = LuaString.valueOf("postInitComponent");

    public final Varargs onInvoke(Varargs args) {
        LuaValue parent = args.arg(1);
        LuaValue message = args.arg(2);
        LuaValue caller = args.arg(3);
        LuaValue event = args.arg(4);
        // Arguments past the fourth are ignored; the parent must have a position array whose third
        // and fourth entries hold its width and height, matching the layout used for the dialog's
        // own position.
        args = args.subargs(5);
        LuaValue parentPosition = parent.get(POSITION);
        // The parent position, and later the dialog, are stored in the shared env as ppos and
        // cDialog, so each call overwrites the previous call's values.
        this.env.set(PPOS, parentPosition);
        LuaValue createUIComponent = this.env.get(XJET);
        createUIComponent = createUIComponent.get(UI);
        createUIComponent = createUIComponent.get(CREATE_UI_COMPONENT);
        LuaValue template = this.env.get(UI);
        template = template.get(CONFIRM_DIALOG);
        // The table is presized for its five named entries: depth, position, message and the two
        // callbacks.
        LuaValue properties = LuaValue.tableOf(0, 5);
        properties.set(DEPTH, DEPTH_VALUE);
        // Centre a 600x300 dialog within the parent's bounds
        LuaValue position = LuaValue.tableOf(4, 0);
        // x is half the parent width minus 300 (half of the 600 width), and y is half the parent
        // height minus 150; a 1000 by 800 parent gives x 200 and y 250, and a parent narrower than
        // 600 gives a negative x.
        LuaValue x = this.env.get(PPOS);
        x = x.get(THREE);
        x = x.div(TWO);
        x = x.sub(DIALOG_HEIGHT);
        LuaValue y = this.env.get(PPOS);
        y = y.get(FOUR);
        y = y.div(TWO);
        y = y.sub(HALF_DIALOG_HEIGHT);
        position.rawset(1, x);
        position.rawset(2, y);
        position.rawset(3, DIALOG_WIDTH);
        position.rawset(4, DIALOG_HEIGHT);
        properties.set(POSITION, position);
        properties.set(MESSAGE, message);
        // Each callback gets its own caller and event but shares env with this function.
        modules_dialogs$showConfirmDialog$onYesButtonPressed onYes = new modules_dialogs$showConfirmDialog$onYesButtonPressed();
        onYes.caller = caller;
        onYes.event = event;
        onYes.env = this.env;
        properties.set(ON_YES_BUTTON_PRESSED, onYes);
        modules_dialogs$showConfirmDialog$onNoButtonPressed onNo = new modules_dialogs$showConfirmDialog$onNoButtonPressed();
        onNo.caller = caller;
        onNo.event = event;
        onNo.env = this.env;
        properties.set(ON_NO_BUTTON_PRESSED, onNo);
        // The template is called with the property table, and its result is the definition handed
        // to createUIComponent along with the name "confirmDialog" and the parent.
        template = template.call(properties);
        LuaValue dialog = createUIComponent.call(CONFIRM_DIALOG, template, parent);
        this.env.set(C_DIALOG, dialog);
        LuaValue postInitComponent = this.env.get(XJET);
        postInitComponent = postInitComponent.get(COMP);
        postInitComponent = postInitComponent.get(POST_INIT_COMPONENT);
        dialog = this.env.get(C_DIALOG);
        // postInitComponent runs only after creation, and the dialog is read back from env before
        // it is returned.
        postInitComponent.call(dialog);
        dialog = this.env.get(C_DIALOG);
        return dialog;
    }

    public final void initupvalue1(LuaValue env) {
        this.env = env;
    }
}
