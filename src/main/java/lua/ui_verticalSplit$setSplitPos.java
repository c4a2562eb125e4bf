package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_verticalSplit$setSplitPos extends OneArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("math");
	static final LuaValue UPVALUE2 = LuaString.valueOf("min");
	static final LuaValue UPVALUE3 = LuaString.valueOf("this");
	static final LuaValue UPVALUE4 = LuaString.valueOf("maxSplitPos");
	static final LuaValue UPVALUE5 = LuaString.valueOf("max");
	static final LuaValue UPVALUE6 = LuaString.valueOf("minSplitPos");
	static final LuaValue UPVALUE7 = LuaString.valueOf("splitPos");
	static final LuaValue UPVALUE8 = LuaString.valueOf("doLayout");
	public ui_verticalSplit$setSplitPos() {
	}
	/**
	 * The new value is clamped to minSplitPos..maxSplitPos, stored, and then laid out. Example:
	 * 0.95 becomes 0.9 and 0.02 becomes 0.1. max is applied last, so if minSplitPos exceeds
	 * maxSplitPos the result is minSplitPos.
	 */
	public final LuaValue call(LuaValue newPos) {
		/* function ui.verticalSplit.setSplitPos(newpos) newpos = math.min(newpos, this.maxSplitPos) newpos = math.max(newpos, this.minSplitPos) this.splitPos = newpos doLayout() end */
		LuaValue math = env.get(UPVALUE1);
		LuaValue min = math.get(UPVALUE2);
		LuaValue value = newPos;
		LuaValue limit = env.get(UPVALUE3);
		limit = limit.get(UPVALUE4);
		LuaValue result = min.call(value, limit);
		newPos = result;
		math = env.get(UPVALUE1);
		LuaValue max = math.get(UPVALUE5);
		value = newPos;
		limit = env.get(UPVALUE3);
		limit = limit.get(UPVALUE6);
		result = max.call(value, limit);
		newPos = result;
		LuaValue self = env.get(UPVALUE3);
		self.set(UPVALUE7, newPos);
		LuaValue doLayout = env.get(UPVALUE8);
		doLayout.call();
		return LuaValue.NONE;
	}
}
