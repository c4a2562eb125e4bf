/*
 * Clears the hover flag and recolours, undoing what onMouseEntered set.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_pushButton$onMouseLeft extends TwoArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
	final static LuaValue SET_COLORS = LuaString.valueOf("setColors");

	public ui_pushButton$onMouseLeft() {super();}

	@Override
	public final LuaValue call(LuaValue pos, LuaValue parentPos) {
		// this.mouseOver = false;
		LuaValue self = env.get(THIS);
		// Setting mouseOver to false first lets setColors fall back to bgColor, unless the button
		// is pressed or disabled.
		self.set(MOUSE_OVER, LuaValue.FALSE);
		// setColors ( );
		LuaValue setColors = env.get(SET_COLORS);
		setColors.call();
		return NONE;
	}

}
