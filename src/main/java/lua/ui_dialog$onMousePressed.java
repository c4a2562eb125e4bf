/*
 * Starts a move or resize when the dialog is pressed. Any button first fires bringToFront. Only
 * button 0 on a movable dialog goes on to record which edge or corner was hit (in this.resizing,
 * when resizable) and where the pointer sits relative to position (in this.dragOffset).
 * onMouseDragged reads both fields and onMouseReleased clears resizing; every path returns true.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_dialog$onMousePressed extends ThreeArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
	static final LuaValue BRING_TO_FRONT = LuaString.valueOf("bringToFront");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue MOVABLE = LuaString.valueOf("movable");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue RESIZABLE = LuaString.valueOf("resizable");
	static final LuaValue GET_RESIZE_REGION = LuaString.valueOf("getResizeRegion");
	static final LuaValue RESIZING = LuaString.valueOf("resizing");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue DRAG_OFFSET = LuaString.valueOf("dragOffset");

	@SuppressWarnings("unused")
	@Override
	public final LuaValue call(LuaValue mousePos, LuaValue parentMousePos, LuaValue button) {
		//this.fireEvent('bringToFront')
		env.get(THIS).get(FIRE_EVENT).call(BRING_TO_FRONT);

		// Only button 0 begins a drag; other buttons have just raised the dialog.
		if (button.eq_b(ZERO)) {
			//if this.movable then
			if (env.get(THIS).get(MOVABLE).toboolean()) {
				//define local variables
					LuaValue size= env.get(THIS).get(SIZE);

				//if this.resizable then this.resizing= getResizeRegion(mousePos)
				if (env.get(THIS).get(RESIZABLE).toboolean()) {
					// getResizeRegion compares mousePos with the 0..size range, while dragOffset
					// below uses parentMousePos. A result of resize.NONE (0) makes onMouseDragged
					// move instead of resize. When not resizable, resizing keeps its last value.
					env.get(THIS).set(RESIZING, env.get(GET_RESIZE_REGION).call(mousePos));
				}

				LuaValue pos= env.get(THIS).get(POSITION);

				//this.dragOffset= {pos[1] - parentMousePos[1], pos[2] - parentMousePos[2]}
				LuaValue offset= LuaValue.tableOf(2, 0);
				// Stored as position minus the parent-space pointer, so adding a later parent
				// pointer gives the new position.
				offset.rawset(1, pos.get(ONE).sub(parentMousePos.get(ONE)));
				offset.rawset(2, pos.get(TWO).sub(parentMousePos.get(TWO)));
				env.get(THIS).set(DRAG_OFFSET, offset);

				//return true
				return LuaValue.TRUE;			
			}

			//return true
			return LuaValue.TRUE;
		}

		//return true
		return LuaValue.TRUE;
	}
}
