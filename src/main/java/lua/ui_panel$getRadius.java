/*
 * Lua getter returning this.frame.radius, which ui_panel passes as 0 in the frame's settings
 * table.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_panel$getRadius extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue RADIUS = LuaString.valueOf("radius");
	
	/**
	 * The frame is resolved at call time, not cached, so a replaced frame is seen.
	 */
	public final LuaValue call() {
		LuaValue self = env.get(ui_panel$getRadius.THIS);
		LuaValue frame = self.get(ui_panel$getRadius.FRAME);
		LuaValue radius = frame.get(ui_panel$getRadius.RADIUS);
		
		return radius;
	}	
}
