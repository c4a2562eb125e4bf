/*
 * Runs once setup is complete and applies the label's text colors by calling setColors.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_frameLabel$postInit extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	
	public final LuaValue call() {
		// setColors is looked up by name on each call, so a replacement stored in the environment
		// is the one that runs.
		LuaValue setColors = this.env.get(SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}
}
