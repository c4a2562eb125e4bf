/*
 * Reports the preferred size of a horizontal spacer as a new two-entry table holding the
 * configured width and a height of 0.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_hspace$getPreferredSize extends ZeroArgFunction {

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	
	LuaValue env;
	
	/**
	 * Builds a fresh table on each call, so callers never share one result table.
	 */
	public final LuaValue call() {
		LuaValue size = LuaValue.tableOf(2, 0); 
		LuaValue self = env.get(THIS);
		LuaValue width = self.get(WIDTH);
		// The height is 0 because the spacer claims only horizontal space; for example, width 10
		// gives {10, 0}.
		LuaValue height = ZERO;
		size.rawset(1, width);
		size.rawset(2, height);
		return size;
	}

}
