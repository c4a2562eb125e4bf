/*
 * Picks the component's foreground colour from its enabled state. this.fgColor becomes
 * this.textColor when this.enabled is truthy and this.disabledTextColor otherwise.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_frameTextArea$setColors extends ZeroArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");
	static final LuaValue KEY_TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");

	public ui_frameTextArea$setColors() {
		super();
	}

	public final LuaValue call() {
		LuaValue component, enabled, color;

		component = env.get(KEY_THIS);
		enabled = component.get(KEY_ENABLED);
		// Lua truthiness applies here: nil counts as disabled just like false, and any other
		// value, 0 included, counts as enabled.
		if (!enabled.toboolean()) {
			component = env.get(KEY_THIS);
			color = env.get(KEY_THIS);
			color = color.get(KEY_DISABLED_TEXT_COLOR);
		//	this.fgColor = this.disabledTextColor
			{
			// The frame draw reads this.fgColor for its outline, so the chosen colour shows there
			// on the next draw.
			component.set(KEY_FG_COLOR,color);}
		} else {
			component = env.get(KEY_THIS);
			color = env.get(KEY_THIS);
			color = color.get(KEY_TEXT_COLOR);
		//	this.fgColor = this.textColor
			{
			component.set(KEY_FG_COLOR,color);}
		}

		return NONE;
	}

}
