/*
 * Accepts every drag by returning true, without reading its arguments or touching any state.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_pushButton$onMouseDragged extends ThreeArgFunction {

	public ui_pushButton$onMouseDragged() {super();}

	@Override
	public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {
		// return true;
		return LuaValue.TRUE;
	}

}
