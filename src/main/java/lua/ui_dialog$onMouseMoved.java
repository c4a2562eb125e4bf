/*
 * Keeps the pointer cursor in step with the mouse over the dialog. Every call first stamps
 * this.mouseMoveTime with os.time(), even during a resize. While this.resizing is above zero
 * (resize.NONE is 0, so a resize drag is active), the cursor is left alone. Otherwise, on a
 * resizable dialog, the flag getResizeRegion returns for mousePos picks this.cursor from the
 * cursors table built in ui_dialog.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_dialog$onMouseMoved extends TwoArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue OS = LuaString.valueOf("os");
	static final LuaValue TIME = LuaString.valueOf("time");
	static final LuaValue MOUSE_MOVE_TIME = LuaString.valueOf("mouseMoveTime");
	static final LuaValue RESIZING = LuaString.valueOf("resizing");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue RESIZABLE = LuaString.valueOf("resizable");
	static final LuaValue GET_RESIZE_REGION = LuaString.valueOf("getResizeRegion");
	/**
	 * The region is written into env as a field named region rather than kept local, so it stays
	 * readable after the call.
	 */
	static final LuaValue REGION = LuaString.valueOf("region");
	static final LuaValue CURSORS = LuaString.valueOf("cursors");
	static final LuaValue CURSOR = LuaString.valueOf("cursor");

	@SuppressWarnings("unused")
	@Override
	public final LuaValue call(LuaValue mousePos, LuaValue parentMousePos) {
		//this.mouseMoveTime= os.time()
		env.get(THIS).set(MOUSE_MOVE_TIME, env.get(OS).get(TIME).call());

		//if this.resizing > 0 then
		if (ZERO.lt_b(env.get(THIS).get(RESIZING))) {
			//return
			return LuaValue.NONE;
		}

		//if this.resizable then
		if (env.get(THIS).get(RESIZABLE).toboolean()) {
			//region= getResizeRegion(mousePos)
			env.set(REGION, env.get(GET_RESIZE_REGION).call(mousePos));
			//this.cursor= cursors[region]
			env.get(THIS).set(CURSOR, env.get(CURSORS).get(env.get(REGION)));

		}

		//return
		return LuaValue.NONE;
	}
}
