/*
 * Calls env.setColors once with no arguments, so fgColor matches the enabled state after setup.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_label$postInit extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue SET_COLORS = valueOf("setColors");

	public final LuaValue call() {
		LuaValue setColors = env.get(SET_COLORS);
		setColors.call();
		return NONE;
	}

}
