/*
 * Reports a preferred size of zero width and this.height, so the spacer adds height only. A new
 * two-element table is built on each call.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_vspace$getPreferredSize extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue HEIGHT = LuaString.valueOf("height");
	public ui_vspace$getPreferredSize() {
	}
	public final LuaValue call() {
		/* function ui.vspace.getPreferredSize() return {0, this.height} end */
		LuaValue width = ZERO;
		LuaValue height = env.get(THIS);
		// Read at call time rather than cached. With the default height of 10, the result is {0,
		// 10}.
		height = height.get(HEIGHT);
		LuaValue preferredSize = LuaValue.tableOf(2, 0);
		preferredSize.rawset(1, width);
		preferredSize.rawset(2, height);
		return preferredSize;
	}
}
