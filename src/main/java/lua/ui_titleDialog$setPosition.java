/*
 * Stores the new position on env.this and reruns env.doLayout, so the title and content bounds are
 * recomputed after every move.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_titleDialog$setPosition extends OneArgFunction {

	LuaValue env;	


	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
	
	
	public final LuaValue call(LuaValue pos) {
		
		LuaValue self, doLayout;
		
		self = env.get(THIS);
		self.set(POSITION, pos);
		
		doLayout = env.get(DO_LAYOUT);
		doLayout.call();
		
		return LuaValue.NONE;
	}
}
