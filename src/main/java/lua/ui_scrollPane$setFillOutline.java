/*
 * Writes the caller's fillOutline value onto the frame of the current "this" object, the same key
 * the scroll pane passes as true when it builds the frame.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_scrollPane$setFillOutline extends OneArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_FILL_OUTLINE = LuaValue.valueOf("fillOutline");

	@Override
	public final LuaValue call(LuaValue fillOutline) {		
		LuaValue self = env.get(KEY_THIS);
		LuaValue frame = self.get(KEY_FRAME);
		frame.set(KEY_FILL_OUTLINE, fillOutline);

        return NONE;
	}

}
