/*
 * Configures a tab layout in env. It sets env.class to a Java class name string and env.insets to
 * a new four-element table. Unlike the flow layout setup, it sets no align or orientation.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_layout_tabLayout extends VarArgFunction {
	LuaValue env;
	static final LuaValue CLASS = valueOf("class"),TAB_LAYOUT_CLASS = valueOf("com.alnoro.xjet.comp.ui.layout.TabLayout"),FIVE = valueOf(5),INSETS = valueOf("insets");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue insets;
		env.set(CLASS, TAB_LAYOUT_CLASS);
		// Insets are ordered top, left, bottom, right and are all 5. A new table is built per
		// call, so separate layouts never share one insets table.
		insets = tableOf(4,0);
		LuaValue top = FIVE;
		LuaValue left = FIVE;
		LuaValue bottom = FIVE;
		LuaValue right = FIVE;
		insets.rawset(1,top);insets.rawset(2,left);insets.rawset(3,bottom);insets.rawset(4,right);
		env.set(INSETS, insets);
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
