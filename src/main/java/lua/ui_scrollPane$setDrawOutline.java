package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Forwards the flag to this.frame, replacing the false given when the frame was built.
 */
public class ui_scrollPane$setDrawOutline extends OneArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_DRAW_OUTLINE = LuaValue.valueOf("drawOutline");

	@Override
	public final LuaValue call(LuaValue arg$drawOutline) {		
		LuaValue _k0 = env.get(KEY_THIS);
		_k0 = _k0.get(KEY_FRAME);
		_k0.set(KEY_DRAW_OUTLINE, arg$drawOutline);

        return NONE;
	}

}
