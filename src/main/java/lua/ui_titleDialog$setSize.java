/*
 * Stores the new size on env.this and reruns env.doLayout, which uses element 1 of that size as
 * width and element 2 as height.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_titleDialog$setSize extends OneArgFunction {

	LuaValue env;	


	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
	
	
	public final LuaValue call(LuaValue size) {
		
		LuaValue self, doLayout;
		
		self = env.get(THIS);
		self.set(SIZE, size);
		
		doLayout = env.get(DO_LAYOUT);
		doLayout.call();
		
		return LuaValue.NONE;
	}
}
