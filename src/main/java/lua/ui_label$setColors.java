/*
 * Copies textColor or disabledTextColor of env.this into its fgColor, depending on enabled.
 * setEnabled, setTextColor and postInit all route through here.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_label$setColors extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = valueOf("this"),ENABLED = valueOf("enabled"),TEXT_COLOR = valueOf("textColor"),FG_COLOR = valueOf("fgColor"),DISABLED_TEXT_COLOR = valueOf("disabledTextColor");

	public final LuaValue call() {
		LuaValue value, color;
		value = env.get(THIS);
		value = value.get(ENABLED);
		
		// Lua truthiness applies: both nil and false count as disabled, so a label whose enabled
		// field was never set gets disabledTextColor.
		if (!value.toboolean()) {
			value = env.get(THIS);
			color = env.get(THIS);
			color = color.get(DISABLED_TEXT_COLOR);
			value.set(FG_COLOR, color);			
		} else {
			value = env.get(THIS);
			color = env.get(THIS);
			color = color.get(TEXT_COLOR);
			value.set(FG_COLOR, color);
		}
		
		return NONE;
	}

}
