/*
 * Stores the new enabled value on env.this, then calls env.setColors, so fgColor switches between
 * textColor and disabledTextColor right away.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_label$setEnabled extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = valueOf("this"),ENABLED = valueOf("enabled"),SET_COLORS = valueOf("setColors");

	public final LuaValue call(LuaValue enabled) {
		LuaValue value;
		value = env.get(THIS);
		value.set(ENABLED, enabled);
		value = env.get(SET_COLORS);
		value.call();
		return NONE;
	}

}
