/*
 * Chooses the label's current foreground color from its enabled state. Any falsy enabled,
 * including nil, selects disabledTextColor; any other value selects textColor.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_frameLabel$setColors extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue ENABLED = LuaString.valueOf("enabled");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	
	public final LuaValue call() {
		LuaValue component = this.env.get(THIS);
		LuaValue enabledValue = component.get(ENABLED);
		// For example, enabled = nil or false gives fgColor = disabledTextColor, while enabled = 0
		// is true in Lua and gives textColor.
		boolean enabled = enabledValue.toboolean();
		if (!enabled) {
			component = this.env.get(THIS);
			LuaValue color = this.env.get(THIS);
			color = color.get(DISABLED_TEXT_COLOR);
			// Writing fgColor here is what makes the draw function use the disabled color for the
			// outline.
			component.set(FG_COLOR, color);
		} else {
			component = this.env.get(THIS);
			LuaValue color = this.env.get(THIS);
			color = color.get(TEXT_COLOR);
			component.set(FG_COLOR, color);
		}

		return LuaValue.NONE;
	}
}
