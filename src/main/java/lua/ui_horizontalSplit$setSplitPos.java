/*
 * Sets the split fraction after clamping it into the minSplitPos to maxSplitPos range, then
 * re-runs doLayout so the children follow the new split.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_horizontalSplit$setSplitPos extends OneArgFunction {
	
	LuaValue env;
	
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue MIN = LuaString.valueOf("min");
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue MAX_SPLIT_POS = LuaString.valueOf("maxSplitPos");
	static final LuaValue MAX = LuaString.valueOf("max");
	static final LuaValue MIN_SPLIT_POS = LuaString.valueOf("minSplitPos");
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");


	public final LuaValue call(LuaValue pos) {
		
		// pos = math.min(pos, this.maxSplitPos)
		LuaValue min;
		LuaValue max;
		LuaValue math = env.get(MATH);
		min = math.get(MIN);
		// Example with the defaults 0.1 and 0.9: 0.95 becomes 0.9 here, while 0.02 passes through
		// here unchanged and becomes 0.1 at the next step.
		pos = min.call(pos, env.get(THIS).get(MAX_SPLIT_POS));
		
		// pos = math.max(pos, this.minSplitPos)
		math = env.get(MATH);
		max = math.get(MAX);
		// Because the lower bound is applied last, it wins if minSplitPos is ever greater than
		// maxSplitPos.
		pos = max.call(pos, env.get(THIS).get(MIN_SPLIT_POS));
		
		
		LuaValue self = env.get(THIS);
		self.set(SPLIT_POS, pos);	
		
		LuaValue doLayout = env.get(DO_LAYOUT);
		doLayout.call();
		return NONE;
	}

}
