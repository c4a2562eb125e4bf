/*
 * Zero-argument Lua function that looks up setColors in the shared env table and calls it,
 * returning no values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_textArea$postInit extends ZeroArgFunction {
	
	LuaValue env;

	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	
	public final LuaValue call() {
		LuaValue setColors;
		setColors = env.get(SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}
}
