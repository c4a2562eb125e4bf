package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_verticalSplit$onMouseMoved extends TwoArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("this");
	static final LuaValue UPVALUE2 = LuaString.valueOf("size");
	static final LuaValue UPVALUE3 = LuaValue.valueOf(2);
	static final LuaValue UPVALUE4 = LuaString.valueOf("splitPos");
	static final LuaValue UPVALUE5 = LuaString.valueOf("math");
	static final LuaValue UPVALUE6 = LuaString.valueOf("abs");
	static final LuaValue UPVALUE7 = LuaString.valueOf("width");
	static final LuaValue UPVALUE8 = LuaString.valueOf("uidefs");
	static final LuaValue UPVALUE9 = LuaString.valueOf("cursors");
	static final LuaValue UPVALUE10 = LuaString.valueOf("hSplitter");
	static final LuaValue UPVALUE11 = LuaString.valueOf("cursor");
	static final LuaValue UPVALUE12 = LuaString.valueOf("default");
	public ui_verticalSplit$onMouseMoved() {
	}
	/**
	 * This is the same hit test as onMousePressed. The cursor becomes uidefs.cursors.hSplitter
	 * when mouse[2] is within width/2 of the splitter line, with the bound inclusive. Example:
	 * size[2]=400, splitPos 0.5 and width 6 put the line at 200, so 197 to 203 is a hit.
	 */
	public final LuaValue call(LuaValue mouse, LuaValue button) {
		/* function ui.verticalSplit.onMouseMoved(mouse, button) if math.abs(this.size[2]*this.splitPos - mouse[2]) <= this.width/2 then this.cursor = uidefs.cursors.hSplitter else this.cursor = uidefs.cursors.default end end */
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
		// The default cursor is set on every miss, so moving off the band resets it.
		if (!distance.lteq_b(halfWidth)) {
			self = env.get(UPVALUE1);
			LuaValue uidefs = env.get(UPVALUE8);
			LuaValue cursor = uidefs.get(UPVALUE9);
			cursor = cursor.get(UPVALUE12);
			self.set(UPVALUE11, cursor);
		} else {
			self = env.get(UPVALUE1);
			LuaValue uidefs = env.get(UPVALUE8);
			LuaValue cursor = uidefs.get(UPVALUE9);
			cursor = cursor.get(UPVALUE10);
			self.set(UPVALUE11, cursor);
		}
		return LuaValue.NONE;
	}
}
