/*
 * Stores the given value as env.this.enabled, then calls env.setColors so that fgColor matches the
 * new state.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textArea$setEnabled extends OneArgFunction {
	
	LuaValue env;

	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	static final LuaValue THIS = LuaString.valueOf("this"), ENABLED = LuaString.valueOf("enabled");
	
	public final LuaValue call(LuaValue enabled) {
		LuaValue self, setColors;
		self = env.get(THIS);
		// This must come before the setColors call, which reads enabled.
		self.set(ENABLED, enabled);
		setColors = env.get(SET_COLORS);
		setColors.call();
		return LuaValue.NONE;
	}
}
