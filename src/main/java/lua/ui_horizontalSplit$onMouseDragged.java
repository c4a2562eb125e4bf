package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_horizontalSplit$onMouseDragged extends TwoArgFunction {

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue IS_RESIZING = LuaString.valueOf("isResizing");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	LuaValue env;

	/**
	 * Acts only while a press on the splitter has set isResizing. It converts pointer x (event[1])
	 * to a fraction of size[1] and returns true to mark the drag handled. splitPos is written
	 * directly, without the clamp and doLayout that setSplitPos applies.
	 */
	public final LuaValue call(LuaValue event, LuaValue y) {

		// if (this.isResizing)
		LuaValue self = env.get(THIS);
		LuaValue tmpValue = self.get(IS_RESIZING);
		if (tmpValue.toboolean()) {

			// this.splitPos = event[1]/this.size[1]
			LuaValue pos = event.get(ONE);
			self = env.get(THIS);
			tmpValue = self.get(SIZE);
			tmpValue = tmpValue.get(ONE);
			pos = pos.div(tmpValue);
			self = env.get(THIS);
			self.set(SPLIT_POS, pos);

			// return true
			return TRUE;
		}
		
		// return false
		return FALSE;
	}

}
