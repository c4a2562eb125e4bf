/*
 * Ends any resize on release of any button by setting this.resizing back to resize.NONE (0), so
 * the next drag moves the dialog and onMouseMoved resumes cursor updates; it always returns true.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_dialog$onMouseReleased extends ThreeArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue RESIZE = LuaString.valueOf("resize");
	static final LuaValue NONE = LuaString.valueOf("NONE");
	static final LuaValue RESIZING = LuaString.valueOf("resizing");

	@SuppressWarnings("unused")
	@Override
	public final LuaValue call(LuaValue mousePos, LuaValue parentMousePos, LuaValue button) {
		//this.resizing= resize.NONE
		env.get(THIS).set(RESIZING, env.get(RESIZE).get(NONE));

		//return true
		return LuaValue.TRUE;
	}
}
