package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_verticalSplit$onMousePressed extends ThreeArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("this");
	static final LuaValue UPVALUE2 = LuaString.valueOf("size");
	static final LuaValue UPVALUE3 = LuaValue.valueOf(2);
	static final LuaValue UPVALUE4 = LuaString.valueOf("splitPos");
	static final LuaValue UPVALUE5 = LuaString.valueOf("math");
	static final LuaValue UPVALUE6 = LuaString.valueOf("abs");
	static final LuaValue UPVALUE7 = LuaString.valueOf("width");
	static final LuaValue UPVALUE8 = LuaString.valueOf("isResizing");
	public ui_verticalSplit$onMousePressed() {
	}
	/**
	 * A hit within width/2 of size[2]*splitPos starts resizing and returns true. A miss clears
	 * isResizing and returns false. Only mouse[2] is tested; button and extra are ignored.
	 */
	public final LuaValue call(LuaValue mouse, LuaValue button, LuaValue extra) {
		/* function ui.verticalSplit.onMousePressed(mouse, button, ...) if math.abs(this.size[2]*this.splitPos - mouse[2]) <= this.width/2 then this.isResizing = true return true else this.isResizing = false return false end end */
		LuaValue self = env.get(UPVALUE1);
		LuaValue splitY = self.get(UPVALUE2);
		splitY = splitY.get(UPVALUE3);
		self = env.get(UPVALUE1);
		LuaValue splitPos = self.get(UPVALUE4);
		splitY = splitY.mul(splitPos);
		LuaValue math = env.get(UPVALUE5);
		LuaValue abs = math.get(UPVALUE6);
		LuaValue delta = mouse.get(UPVALUE3);
		delta = splitY.sub(delta);
		LuaValue distance = abs.call(delta);
		self = env.get(UPVALUE1);
		LuaValue halfWidth = self.get(UPVALUE7);
		halfWidth = halfWidth.div(UPVALUE3);
		// Clearing here means the next press outside the band ends any drag.
		if (!distance.lteq_b(halfWidth)) {
			self = env.get(UPVALUE1);
			self.set(UPVALUE8, LuaValue.FALSE);
		} else {
			self = env.get(UPVALUE1);
			self.set(UPVALUE8, LuaValue.TRUE);
			return LuaValue.TRUE;
		}
		return LuaValue.FALSE;
	}
}
