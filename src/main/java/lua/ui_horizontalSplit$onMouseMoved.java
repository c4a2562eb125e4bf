/*
 * Updates the hover cursor of the horizontal split by hit-testing the pointer against the
 * splitter. The splitter's x is size[1] times splitPos. The pointer counts as on it when its x
 * lies within half of width of that line, so the hit band is width units wide; the pointer's y is
 * never checked.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_horizontalSplit$onMouseMoved extends TwoArgFunction {

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue ABS = LuaString.valueOf("abs");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue CURSORS = LuaString.valueOf("cursors");
	static final LuaValue V_SPLITTER = LuaString.valueOf("vSplitter");
	static final LuaValue CURSOR = LuaString.valueOf("cursor");
	static final LuaValue DEFAULT = LuaString.valueOf("default");

	LuaValue env;

	/**
	 * Example: size[1] 400 and splitPos 0.5 put the splitter at 200, and width 6 gives a band of 3
	 * on each side. Pointer x 202 (distance 2) gets vSplitter, while 204 (distance 4) gets
	 * default.
	 */
	public final LuaValue call(LuaValue pos, LuaValue parentPos) {

		// local xspos = this.size[1] * this.splitPos
		LuaValue xspos;
		LuaValue splitPos;
		xspos = env.get(THIS).get(SIZE).get(ONE);
		splitPos = env.get(THIS);
		splitPos = splitPos.get(SPLIT_POS);
		xspos = xspos.mul(splitPos);
		
		// if math.abs(xspos - pos[1]) <= (this.width / 2) then
		LuaValue abs = env.get(MATH);
		abs = abs.get(ABS);
		LuaValue pointerX = pos.get(ONE);
		LuaValue delta = xspos.sub(pointerX);
		LuaValue distance = abs.call(delta);
		LuaValue halfWidth = env.get(THIS);
		halfWidth = halfWidth.get(WIDTH);
		halfWidth = halfWidth.div(TWO);
		
		// The test is inclusive, so a distance exactly equal to halfWidth still counts as a hit.
		if (!distance.lteq_b(halfWidth)) {

			// this.cursor = uidefs.cursors.default
			LuaValue self = env.get(THIS);
			LuaValue cursor = env.get(UIDEFS);
			cursor = cursor.get(CURSORS);
			cursor = cursor.get(DEFAULT);
			self.set(CURSOR, cursor);
		}

		else {

			// this.cursor = uidefs.cursors.vSplitter
			LuaValue self = env.get(THIS);
			LuaValue cursor = env.get(UIDEFS);
			cursor = cursor.get(CURSORS);
			cursor = cursor.get(V_SPLITTER);
			self.set(CURSOR, cursor);
		}
		
		// Returns nothing in both cases, unlike onMousePressed, which reports whether it took the
		// event.
		return NONE;
	}

}
