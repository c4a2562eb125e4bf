/*
 * Copies either disabledTextColor or textColor of env.this into its fgColor field, chosen by
 * this.enabled; setEnabled and postInit both reach it through env.setColors.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_textArea$setColors extends ZeroArgFunction {
	
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue ENABLED = LuaString.valueOf("enabled");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	
	public final LuaValue call() {
		LuaValue self, enabled;
		LuaValue source, color;
		self = env.get(THIS);
		enabled = self.get(ENABLED);
		// Lua truthiness applies: only nil and false pick the disabled color, so a missing enabled
		// field counts as disabled.
		if (!enabled.toboolean()) {
			self = env.get(THIS);
			source = env.get(THIS);
			color = source.get(DISABLED_TEXT_COLOR);
			self.set(FG_COLOR, color);
		} else {
			self = env.get(THIS);
			source = env.get(THIS);
			color = source.get(TEXT_COLOR);
			self.set(FG_COLOR, color);
		}
		return LuaValue.NONE;
	}
}
