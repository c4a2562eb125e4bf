/*
 * Records focus, shows or hides the focus frame to match, and recolours, so the button frame's
 * outline becomes focusColor when focused and fgColor otherwise.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_pushButton$setFocused extends OneArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue FOCUSED = LuaString.valueOf("focused");
	final static LuaValue FOCUSED_FRAME = LuaString.valueOf("focusedFrame");
	final static LuaValue VISIBLE = LuaString.valueOf("visible");
	final static LuaValue SET_COLORS = LuaString.valueOf("setColors");

	public ui_pushButton$setFocused() {super();}

	@Override
	public final LuaValue call(LuaValue focused) {
		// this.focused = $focused;
		LuaValue self = env.get(THIS);
		self.set(FOCUSED, focused);
		// this.focusedFrame.visible = $focused;
		self = env.get(THIS);
		LuaValue focusedFrame = self.get(FOCUSED_FRAME);
		// The same value drives visibility, so the focus outline, which the constructor creates
		// hidden, appears only while focused holds a truthy value.
		focusedFrame.set(VISIBLE, focused);
		// setColors ( );
		LuaValue setColors = env.get(SET_COLORS);
		setColors.call();
		return NONE;
	}

}
