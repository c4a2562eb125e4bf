/*
 * Marks the pointer as over the button and then recolours it.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_pushButton$onMouseEntered extends TwoArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
	final static LuaValue SET_COLORS = LuaString.valueOf("setColors");

	public ui_pushButton$onMouseEntered() {super();}

	@Override
	public final LuaValue call(LuaValue pos, LuaValue parentPos) {
		// this.mouseOver = true;
		LuaValue self = env.get(THIS);
		// The flag must be stored before setColors runs, because setColors reads mouseOver to
		// choose highlightColor over bgColor for an enabled, unpressed button.
		self.set(MOUSE_OVER, LuaValue.TRUE);
		// setColors ( );
		LuaValue setColors = env.get(SET_COLORS);
		setColors.call();
		return NONE;
	}

}
