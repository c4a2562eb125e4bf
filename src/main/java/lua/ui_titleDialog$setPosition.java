package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_titleDialog$setPosition extends OneArgFunction {

	LuaValue env;	


	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
	
	
	/**
	 * doLayout reads only size, insets and the title's preferred size. The child boxes therefore
	 * come out the same for any pos.
	 */
	public final LuaValue call(LuaValue pos) {
		
		LuaValue v;
		
		v = env.get(THIS);
		v.set(POSITION, pos);
		
		v = env.get(DO_LAYOUT);
		v.call();
		
		return LuaValue.NONE;
	}
}
