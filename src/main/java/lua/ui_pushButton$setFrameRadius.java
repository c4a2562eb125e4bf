/*
 * Applies one radius to both the button frame and the focus frame so that their corners match.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_pushButton$setFrameRadius extends OneArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue BUTTON_FRAME = LuaString.valueOf("buttonFrame");
	final static LuaValue RADIUS = LuaString.valueOf("radius");
	final static LuaValue FOCUSED_FRAME = LuaString.valueOf("focusedFrame");

	public ui_pushButton$setFrameRadius() {super();}

	@Override
	public final LuaValue call(LuaValue radius) {
		// this.buttonFrame.radius = $radius;
		LuaValue self = env.get(THIS);
		LuaValue frame = self.get(BUTTON_FRAME);
		frame.set(RADIUS, radius);
		// this.focusedFrame.radius = $radius;
		self = env.get(THIS);
		frame = self.get(FOCUSED_FRAME);
		// No recolour or layout event follows, so both frames keep their current positions and
		// colours.
		frame.set(RADIUS, radius);
		return NONE;
	}

}
