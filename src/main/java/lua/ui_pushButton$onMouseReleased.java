/*
 * Clears pressed only for mouse button 0, and returns true in every case.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_pushButton$onMouseReleased extends ThreeArgFunction {

	LuaValue env;
	final static LuaValue ZERO = LuaValue.valueOf(0);
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue PRESSED = LuaString.valueOf("pressed");

	public ui_pushButton$onMouseReleased() {super();}

	@Override
	public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {
		// if ( $button == 0 )
		if (button.eq_b(ZERO)) {
			// this.pressed = false;
			LuaValue self = env.get(THIS);
			// Like onMousePressed, this bypasses setPressed, so a release here neither calls
			// setColors nor fires the clicked event that setPressed fires on a change to false.
			self.set(PRESSED, LuaValue.FALSE);
			// return true;
			return LuaValue.TRUE;
		}
		// return true;
		return LuaValue.TRUE;
	}

}
