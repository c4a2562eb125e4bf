package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Forwards the flag to this.frame, replacing the true given when the frame was built.
 */
public class ui_scrollPane$setFillOutline extends OneArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_FILL_OUTLINE = LuaValue.valueOf("fillOutline");

	@Override
	public final LuaValue call(LuaValue arg$fillOutline) {		
		LuaValue _k0 = env.get(KEY_THIS);
		_k0 = _k0.get(KEY_FRAME);
		_k0.set(KEY_FILL_OUTLINE, arg$fillOutline);

        return NONE;
	}

}
