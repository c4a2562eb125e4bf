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
	 * Acts only while a press on the splitter has set isResizing. It converts pointer x (pos[1])
	 * to a fraction of size[1] and returns true to mark the drag handled. splitPos is written
	 * directly, without the clamp and doLayout that setSplitPos applies.
	 */
	public final LuaValue call(LuaValue pos, LuaValue parentPos) {

		// if (this.isResizing)
		LuaValue self = env.get(THIS);
		LuaValue isResizing = self.get(IS_RESIZING);
		if (isResizing.toboolean()) {

			// this.splitPos = pos[1]/this.size[1]
			LuaValue splitPos = pos.get(ONE);
			self = env.get(THIS);
			LuaValue width = self.get(SIZE);
			width = width.get(ONE);
			splitPos = splitPos.div(width);
			self = env.get(THIS);
			self.set(SPLIT_POS, splitPos);

			// return true
			return TRUE;
		}
		
		// return false
		return FALSE;
	}

}
