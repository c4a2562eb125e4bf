package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textArea$setEnabled extends OneArgFunction {
	
	LuaValue env;

	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	
	/**
	 * The enabled argument is ignored. this.enabled must already hold the new state before this is
	 * called.
	 */
	public final LuaValue call(LuaValue enabled) {
		LuaValue v;
		v = env.get(SET_COLORS);
		v.call();
		return LuaValue.NONE;
	}
}
