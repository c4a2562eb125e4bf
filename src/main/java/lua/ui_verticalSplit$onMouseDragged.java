/*
 * Turns a drag into a new split ratio while a resize begun by onMousePressed is active, taking
 * splitPos from the pointer's vertical coordinate. It returns true when it handled the drag and
 * false otherwise.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_verticalSplit$onMouseDragged extends TwoArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue IS_RESIZING = LuaString.valueOf("isResizing");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	public ui_verticalSplit$onMouseDragged() {
	}
	public final LuaValue call(LuaValue pos, LuaValue parentPos) {
		/* function ui.verticalSplit.onMouseDragged(pos, parentPos) if this.isResizing then this.splitPos = pos[2]/this.size[2] return true end return false end */
		LuaValue self = env.get(THIS);
		// isResizing is set by onMousePressed; while it is false the drag goes unhandled and
		// splitPos keeps its value.
		if (self.get(IS_RESIZING).toboolean()) {
			LuaValue newPos = pos.get(TWO);
			LuaValue owner = env.get(THIS);
			LuaValue size = owner.get(SIZE);
			LuaValue height = size.get(TWO);
			// Example: pos[2]=150 over size[2]=400 gives 0.375.
			newPos = newPos.div(height);
			owner = env.get(THIS);
			// The ratio goes straight into splitPos, without the min/max clamp or the doLayout
			// call that setSplitPos applies.
			owner.set(SPLIT_POS, newPos);
			return LuaValue.TRUE;
		}
		return LuaValue.FALSE;
	}
}
