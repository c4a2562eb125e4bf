/*
 * Sets up a horizontal spacer component. It marks env as a child component, gives it a default
 * width of 10 and installs getPreferredSize, which reads that width back through env's this entry.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_hspace extends VarArgFunction {

	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue WIDTH_DEFAULT = LuaValue.valueOf(10);
	static final LuaValue GET_PREFERRED_SIZE = LuaString.valueOf("getPreferredSize");
	
	LuaValue env;
	
	/**
	 * The call arguments are not read; only env is changed, so initupvalue1 must have set env
	 * first.
	 */
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		
		// isChildComponent = true
		env.set( IS_CHILD_COMPONENT, LuaValue.TRUE );
		
		// width = 10
		env.set( WIDTH, WIDTH_DEFAULT );
		
		// getPreferredSize = function() return {this.width,0} end
		ui_hspace$getPreferredSize getPreferredSize = new ui_hspace$getPreferredSize();
		getPreferredSize.env = env;
		env.set( GET_PREFERRED_SIZE, getPreferredSize );
		return NONE;
	}
	
	
	public final void initupvalue1(LuaValue env){
		this.env = env;
	}
}
