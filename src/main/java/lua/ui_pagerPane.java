/*
 * Configures a pager pane component by writing two entries into the injected env: class, set to a
 * Java class-name string, and isChildComponent, set to true. The env must be supplied through
 * initupvalue1 before invocation.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_pagerPane extends VarArgFunction{
	//upvalues
	LuaValue env;
	//upvalues end

	static final LuaValue CLASS=LuaString.valueOf("class");
	static final LuaValue BASE_PAGER_PANE_CLASS=LuaString.valueOf("com.alnoro.xjet.comp.ui.BasePagerPane");
	
	static final LuaValue IS_CHILD_COMPONENT=LuaString.valueOf("isChildComponent");
	

	@Override
	public final Varargs onInvoke(Varargs args)
	{
		args=args.subargs(1);

		env.set(CLASS,BASE_PAGER_PANE_CLASS);
		env.set(IS_CHILD_COMPONENT,LuaValue.TRUE);
		

		return LuaValue.NONE;
	}
	public final void initupvalue1(LuaValue newEnv) {
		this.env=newEnv;
	}
}
