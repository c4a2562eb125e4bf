/*
 * Returns the bgColor entry of the frame held by the object under "this" in the env it was given,
 * exactly as stored; setBgColor writes the same key.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_scrollPane$getBgColor extends ZeroArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_BG_COLOR = LuaValue.valueOf("bgColor");

	@Override
	public final LuaValue call() {		
		LuaValue self = env.get(KEY_THIS);
		LuaValue frame = self.get(KEY_FRAME);
		LuaValue bgColor = frame.get(KEY_BG_COLOR);

        return bgColor;
	}

}
