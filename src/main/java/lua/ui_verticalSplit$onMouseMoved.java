package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_verticalSplit$onMouseMoved extends TwoArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue ABS = LuaString.valueOf("abs");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue CURSORS = LuaString.valueOf("cursors");
	static final LuaValue H_SPLITTER = LuaString.valueOf("hSplitter");
	static final LuaValue CURSOR = LuaString.valueOf("cursor");
	static final LuaValue DEFAULT = LuaString.valueOf("default");
	public ui_verticalSplit$onMouseMoved() {
	}
	/**
	 * This is the same hit test as onMousePressed. The cursor becomes uidefs.cursors.hSplitter
	 * when pos[2] is within width/2 of the splitter line, with the bound inclusive. Example:
	 * size[2]=400, splitPos 0.5 and width 6 put the line at 200, so 197 to 203 is a hit.
	 */
	public final LuaValue call(LuaValue pos, LuaValue parentPos) {
		/* function ui.verticalSplit.onMouseMoved(pos, parentPos) if math.abs(this.size[2]*this.splitPos - pos[2]) <= this.width/2 then this.cursor = uidefs.cursors.hSplitter else this.cursor = uidefs.cursors.default end end */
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
		// The default cursor is set on every miss, so moving off the band resets it.
		if (!distance.lteq_b(halfWidth)) {
			self = env.get(THIS);
			LuaValue uidefs = env.get(UIDEFS);
			LuaValue cursor = uidefs.get(CURSORS);
			cursor = cursor.get(DEFAULT);
			self.set(CURSOR, cursor);
		} else {
			self = env.get(THIS);
			LuaValue uidefs = env.get(UIDEFS);
			LuaValue cursor = uidefs.get(CURSORS);
			cursor = cursor.get(H_SPLITTER);
			self.set(CURSOR, cursor);
		}
		return LuaValue.NONE;
	}
}
