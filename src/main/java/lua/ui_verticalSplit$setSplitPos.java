/*
 * Clamps a requested split ratio into the minSplitPos to maxSplitPos range, stores it as splitPos
 * and lays out the children again so they match the new ratio.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_verticalSplit$setSplitPos extends OneArgFunction {
	LuaValue env;
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue MIN = LuaString.valueOf("min");
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue MAX_SPLIT_POS = LuaString.valueOf("maxSplitPos");
	static final LuaValue MAX = LuaString.valueOf("max");
	static final LuaValue MIN_SPLIT_POS = LuaString.valueOf("minSplitPos");
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
	public ui_verticalSplit$setSplitPos() {
	}
	public final LuaValue call(LuaValue newPos) {
		/* function ui.verticalSplit.setSplitPos(newpos) newpos = math.min(newpos, this.maxSplitPos) newpos = math.max(newpos, this.minSplitPos) this.splitPos = newpos doLayout() end */
		LuaValue math = env.get(MATH);
		LuaValue min = math.get(MIN);
		LuaValue limit = env.get(THIS);
		limit = limit.get(MAX_SPLIT_POS);
		// The upper bound comes first: with the default limits of 0.1 and 0.9, a request of 1.2
		// becomes 0.9.
		newPos = min.call(newPos, limit);
		math = env.get(MATH);
		LuaValue max = math.get(MAX);
		limit = env.get(THIS);
		limit = limit.get(MIN_SPLIT_POS);
		// The lower bound comes next: 0.05 becomes 0.1, while 0.4 passes both steps unchanged. If
		// minSplitPos were above maxSplitPos, minSplitPos would win because max runs last.
		newPos = max.call(newPos, limit);
		LuaValue self = env.get(THIS);
		self.set(SPLIT_POS, newPos);
		LuaValue doLayout = env.get(DO_LAYOUT);
		// Runs after splitPos is stored because doLayout reads splitPos to place the children.
		doLayout.call();
		return LuaValue.NONE;
	}
}
