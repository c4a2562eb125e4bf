/*
 * Writes the caller's drawOutline value onto the frame of the current "this" object, the same key
 * the scroll pane passes as false when it builds the frame.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_scrollPane$setDrawOutline extends OneArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_DRAW_OUTLINE = LuaValue.valueOf("drawOutline");

	@Override
	public final LuaValue call(LuaValue drawOutline) {		
		LuaValue self = env.get(KEY_THIS);
		LuaValue frame = self.get(KEY_FRAME);
		frame.set(KEY_DRAW_OUTLINE, drawOutline);

        return NONE;
	}

}
