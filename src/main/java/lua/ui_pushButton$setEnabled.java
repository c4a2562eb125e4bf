/*
 * Stores the new enabled value and recolours at once, so the frame and label switch between normal
 * and disabled colours.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_pushButton$setEnabled extends OneArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue ENABLED = LuaString.valueOf("enabled");
	final static LuaValue SET_COLORS = LuaString.valueOf("setColors");

	public ui_pushButton$setEnabled() {super();}

	@Override
	public final LuaValue call(LuaValue enabled) {
		// this.enabled = $enabled;
		LuaValue self = env.get(THIS);
		// The value is stored as given, and setColors treats nil and false as disabled and
		// anything else as enabled.
		self.set(ENABLED, enabled);
		// setColors ( );
		LuaValue setColors = env.get(SET_COLORS);
		setColors.call();
		return NONE;
	}

}
