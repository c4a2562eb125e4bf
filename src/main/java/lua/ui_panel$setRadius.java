/*
 * Lua setter placing a radius value on this.frame for getRadius to return.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_panel$setRadius extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue RADIUS = LuaString.valueOf("radius");

	/**
	 * There is no range or type check: any value replaces the stored radius.
	 */
	public final LuaValue call(LuaValue radius) {
		LuaValue self = env.get(THIS);
		LuaValue frame = self.get(FRAME);
		frame.set(RADIUS, radius);
		
		return LuaValue.NONE;
	}
}
