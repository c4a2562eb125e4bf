/*
 * Returns a two-element size table {width, height}. width is env.this.space read at call time and
 * height is fixed at 1, so a space of 10 gives {10, 1}.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_layout_hspace$getPreferredSize extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = valueOf("this"),SPACE = valueOf("space"),ONE = valueOf(1); 

	public final LuaValue call() {
		LuaValue size = tableOf(2,0);
		LuaValue width = env.get(THIS);
		width = width.get(SPACE);
		LuaValue height = ONE;
		size.rawset(1,width);size.rawset(2,height);
		return size;
	}

}
