package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_verticalSplit$doLayout extends ZeroArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("this");
	static final LuaValue UPVALUE2 = LuaString.valueOf("position");
	static final LuaValue UPVALUE3 = LuaValue.valueOf(4);
	static final LuaValue UPVALUE4 = LuaString.valueOf("splitPos");
	static final LuaValue UPVALUE5 = LuaString.valueOf("getChild");
	static final LuaValue UPVALUE6 = LuaValue.valueOf(1);
	static final LuaValue UPVALUE7 = LuaValue.valueOf(2);
	static final LuaValue UPVALUE8 = LuaString.valueOf("width");
	static final LuaValue UPVALUE9 = LuaValue.valueOf(0);
	static final LuaValue UPVALUE10 = LuaValue.valueOf(3);
	public ui_verticalSplit$doLayout() {
	}
	/**
	 * Child 2 gets the span from 0 up to the splitter and child 1 gets the span after it. Both
	 * start at x 0 and take the full width p[3]. Example: p[4]=400, splitPos 0.5 and width 6 give
	 * split 200, child 1 {0,203,200,197} and child 2 {0,0,200,197}.
	 */
	public final LuaValue call() {
		/* function ui.verticalSplit.doLayout() local p = this.position local split = p[4] * this.splitPos this.getChild(1).position = {0, split + this.width/2 , p[3], p[4] - split - this.width/2 }   this.getChild(2).position = {0,0, p[3], split - this.width/2} end */
		LuaValue position = (env.get(UPVALUE1)).get(UPVALUE2);
		LuaValue split = position.get(UPVALUE3);
		LuaValue self = env.get(UPVALUE1);
		split = split.mul(self.get(UPVALUE4));
		self = env.get(UPVALUE1);
		// Both children must exist, or setting position on a nil child raises an error.
		LuaValue top = self.get(UPVALUE5);
		top = top.call(UPVALUE6);
		self = env.get(UPVALUE1);
		LuaValue bottom = self.get(UPVALUE5);
		bottom = bottom.call(UPVALUE7);
		self = env.get(UPVALUE1);
		LuaValue width = self.get(UPVALUE8);
		LuaValue halfWidth = width.div(UPVALUE7);
		LuaValue topBounds = LuaValue.tableOf(4, 0);
		LuaValue x = UPVALUE9;
		LuaValue y = split.add(halfWidth);
		LuaValue w = position.get(UPVALUE10);
		LuaValue h = position.get(UPVALUE3);
		h = h.sub(split);
		h = h.sub(halfWidth);
		topBounds.rawset(1, x);
		topBounds.rawset(2, y);
		topBounds.rawset(3, w);
		topBounds.rawset(4, h);
		top.set(UPVALUE2, topBounds);
		x = UPVALUE9;
		y = UPVALUE9;
		w = position.get(UPVALUE10);
		h = split.sub(halfWidth);
		LuaValue bottomBounds = LuaValue.tableOf(4, 0);
		bottomBounds.rawset(1, x);
		bottomBounds.rawset(2, y);
		bottomBounds.rawset(3, w);
		bottomBounds.rawset(4, h);
		bottom.set(UPVALUE2, bottomBounds);
		return LuaValue.NONE;
	}
}
