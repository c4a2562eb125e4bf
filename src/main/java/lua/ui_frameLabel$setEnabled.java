/*
 * Stores a new enabled value on the label and then recomputes its foreground color, so the next
 * draw matches the new state.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_frameLabel$setEnabled extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue ENABLED = LuaString.valueOf("enabled");
	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	
	public final LuaValue call(LuaValue enabled) {
		LuaValue component = this.env.get(THIS);
		// Any value is stored as given; setColors reads it only as true or false.
		component.set(ENABLED, enabled);
		LuaValue setColors = this.env.get(SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}
}
