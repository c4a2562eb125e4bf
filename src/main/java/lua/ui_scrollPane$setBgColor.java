/*
 * Stores the argument as bgColor on the frame of the current "this" object, the key getBgColor
 * reads back; the value is not checked and nothing is returned.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_scrollPane$setBgColor extends OneArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_BG_COLOR = LuaValue.valueOf("bgColor");

	@Override
	public final LuaValue call(LuaValue bgColor) {		
		LuaValue self = env.get(KEY_THIS);
		LuaValue frame = self.get(KEY_FRAME);
		frame.set(KEY_BG_COLOR, bgColor);

        return NONE;
	}

}
