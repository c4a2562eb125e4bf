package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_verticalSplit$doLayout extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue GET_CHILD = LuaString.valueOf("getChild");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue THREE = LuaValue.valueOf(3);
	public ui_verticalSplit$doLayout() {
	}
	/**
	 * Child 2 gets the span from 0 up to the splitter and child 1 gets the span after it. Both
	 * start at x 0 and take the full width p[3]. Example: p[4]=400, splitPos 0.5 and width 6 give
	 * split 200, child 1 {0,203,200,197} and child 2 {0,0,200,197}.
	 */
	public final LuaValue call() {
		/* function ui.verticalSplit.doLayout() local p = this.position local split = p[4] * this.splitPos this.getChild(1).position = {0, split + this.width/2 , p[3], p[4] - split - this.width/2 }   this.getChild(2).position = {0,0, p[3], split - this.width/2} end */
		LuaValue position = (env.get(THIS)).get(POSITION);
		LuaValue split = position.get(FOUR);
		LuaValue self = env.get(THIS);
		split = split.mul(self.get(SPLIT_POS));
		self = env.get(THIS);
		// Both children must exist, or setting position on a nil child raises an error.
		LuaValue top = self.get(GET_CHILD);
		top = top.call(ONE);
		self = env.get(THIS);
		LuaValue bottom = self.get(GET_CHILD);
		bottom = bottom.call(TWO);
		self = env.get(THIS);
		LuaValue width = self.get(WIDTH);
		LuaValue halfWidth = width.div(TWO);
		LuaValue topBounds = LuaValue.tableOf(4, 0);
		LuaValue x = ZERO;
		LuaValue y = split.add(halfWidth);
		LuaValue w = position.get(THREE);
		LuaValue h = position.get(FOUR);
		h = h.sub(split);
		h = h.sub(halfWidth);
		topBounds.rawset(1, x);
		topBounds.rawset(2, y);
		topBounds.rawset(3, w);
		topBounds.rawset(4, h);
		top.set(POSITION, topBounds);
		x = ZERO;
		y = ZERO;
		w = position.get(THREE);
		h = split.sub(halfWidth);
		LuaValue bottomBounds = LuaValue.tableOf(4, 0);
		bottomBounds.rawset(1, x);
		bottomBounds.rawset(2, y);
		bottomBounds.rawset(3, w);
		bottomBounds.rawset(4, h);
		bottom.set(POSITION, bottomBounds);
		return LuaValue.NONE;
	}
}
