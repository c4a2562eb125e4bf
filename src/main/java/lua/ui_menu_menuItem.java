/*
 * Sets two fields on the env table supplied through initupvalue1: class gets the menu item
 * component's class name, and text gets an empty string. initupvalue1 must run before onInvoke,
 * which returns no values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_menu_menuItem extends VarArgFunction {
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);

		// class = "com.alnoro.xjet.comp.menu.XPlaneMenuItem"
		env.set(CLASS_KEY, XPLANE_MENU_ITEM_CLASS);

		// text = ""
		env.set(TEXT_KEY, EMPTY_TEXT);

		return LuaValue.NONE;
	}

	/**
	 * Stores the table that onInvoke writes into; until this is called, env is null.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

	LuaValue env;

	static final LuaValue CLASS_KEY = LuaString.valueOf("class");
	static final LuaValue XPLANE_MENU_ITEM_CLASS = LuaString
			.valueOf("com.alnoro.xjet.comp.menu.XPlaneMenuItem");
	static final LuaValue TEXT_KEY = LuaString.valueOf("text");
	static final LuaValue EMPTY_TEXT = LuaString.valueOf("");

}
