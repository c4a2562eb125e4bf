package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_verticalSplit$onMousePressed extends ThreeArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue ABS = LuaString.valueOf("abs");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue IS_RESIZING = LuaString.valueOf("isResizing");
	public ui_verticalSplit$onMousePressed() {
	}
	/**
	 * A hit within width/2 of size[2]*splitPos starts resizing and returns true. A miss clears
	 * isResizing and returns false. Only pos[2] is tested; parentPos and button are ignored.
	 */
	public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {
		/* function ui.verticalSplit.onMousePressed(pos, parentPos, ...) if math.abs(this.size[2]*this.splitPos - pos[2]) <= this.width/2 then this.isResizing = true return true else this.isResizing = false return false end end */
		LuaValue self = env.get(THIS);
		LuaValue splitY = self.get(SIZE);
		splitY = splitY.get(TWO);
		self = env.get(THIS);
		LuaValue splitPos = self.get(SPLIT_POS);
		splitY = splitY.mul(splitPos);
		LuaValue math = env.get(MATH);
		LuaValue abs = math.get(ABS);
		LuaValue delta = pos.get(TWO);
		delta = splitY.sub(delta);
		LuaValue distance = abs.call(delta);
		self = env.get(THIS);
		LuaValue halfWidth = self.get(WIDTH);
		halfWidth = halfWidth.div(TWO);
		// Clearing here means the next press outside the band ends any drag.
		if (!distance.lteq_b(halfWidth)) {
			self = env.get(THIS);
			self.set(IS_RESIZING, LuaValue.FALSE);
		} else {
			self = env.get(THIS);
			self.set(IS_RESIZING, LuaValue.TRUE);
			return LuaValue.TRUE;
		}
		return LuaValue.FALSE;
	}
}
