/*
 * Sets this.drawShadow and makes the "s" entry of this.frame visible or hidden with the same
 * value, so the stored flag and the shown shadow stay in step; no values are returned.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_dialog$setDrawShadow extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue DRAW_SHADOW = LuaString.valueOf("drawShadow");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue S = LuaString.valueOf("s");
	static final LuaValue VISIBLE = LuaString.valueOf("visible");

	@Override
	public final LuaValue call(LuaValue drawShadow) {
		env.get(THIS).set(DRAW_SHADOW, drawShadow);
		env.get(THIS).get(FRAME).get(S).set(VISIBLE, drawShadow);
		return NONE;
	}
}
