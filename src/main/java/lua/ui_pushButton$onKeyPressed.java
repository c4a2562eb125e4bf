package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

/**
 * Only key 32 or 10 sets pressed. flags and virtualKey are not read, and every key returns true.
 */
public class ui_pushButton$onKeyPressed extends ThreeArgFunction {

	LuaValue env;
	final static LuaValue SPACE_KEY = LuaValue.valueOf(32);
	final static LuaValue ENTER_KEY = LuaValue.valueOf(10);
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue PRESSED = LuaString.valueOf("pressed");

	public ui_pushButton$onKeyPressed() {super();}

	@Override
	public final LuaValue call(LuaValue keyChar, LuaValue flags, LuaValue virtualKey) {
		// if ( $keyChar == 32 || $keyChar == 10 )
		if (keyChar.eq_b(SPACE_KEY) || keyChar.eq_b(ENTER_KEY)) {
			// this.pressed = true;
			LuaValue self = env.get(THIS);
			self.set(PRESSED, LuaValue.TRUE);
		}
		// return true;
		return LuaValue.TRUE;
	}

}
