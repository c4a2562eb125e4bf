package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Configures a flow layout in the shared env table. It sets env.class to a Java class name string,
 * insets to 5 on each side, align to -1 and orientation to 1.
 */
public class ui_layout_flowLayout extends VarArgFunction {
	LuaValue env;
	static final LuaValue CLASS = valueOf("class"),FLOW_LAYOUT_CLASS = valueOf("com.alnoro.xjet.comp.ui.layout.FlowLayout"),FIVE = valueOf(5),INSETS = valueOf("insets"),ALIGN = valueOf("align"),MINUS_ONE = valueOf(-1),ORIENTATION = valueOf("orientation"),ONE = valueOf(1);

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue insets;
		env.set(CLASS, FLOW_LAYOUT_CLASS);
		// A new insets array is built on each call, in the order top, left, bottom, right given by
		// the local names, each set to 5.
		insets = tableOf(4,0);
		LuaValue top = FIVE;
		LuaValue left = FIVE;
		LuaValue bottom = FIVE;
		LuaValue right = FIVE;
		insets.rawset(1,top);insets.rawset(2,left);insets.rawset(3,bottom);insets.rawset(4,right);
		env.set(INSETS, insets);
		// align and orientation are stored as plain numbers, and nothing here reads them back.
		env.set(ALIGN, MINUS_ONE);
		env.set(ORIENTATION, ONE);		
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
