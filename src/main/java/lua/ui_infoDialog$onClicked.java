/*
 * Click handler for the dialog's close button: it looks up env.this._parent at click time and
 * calls its fireEvent with the single argument closeButtonPressed, passing no self argument.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_infoDialog$onClicked extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = valueOf("this"),PARENT = valueOf("_parent"),FIRE_EVENT = valueOf("fireEvent"),CLOSE_BUTTON_PRESSED = valueOf("closeButtonPressed");

	public final LuaValue call() {
		LuaValue target = env.get(THIS);
		target = target.get(PARENT);
		target = target.get(FIRE_EVENT);
		target.call(CLOSE_BUTTON_PRESSED);		
		return NONE;
	}

}
