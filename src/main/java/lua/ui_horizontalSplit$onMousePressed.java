/*
 * Starts or cancels a splitter drag on mouse press, using the same band test as onMouseMoved. A
 * press within width/2 of size[1]*splitPos sets isResizing to true and returns true. Any other
 * press sets it to false and returns false. onMouseDragged moves the split only while isResizing
 * is true.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_horizontalSplit$onMousePressed extends ThreeArgFunction {

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue ABS = LuaString.valueOf("abs");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue IS_RESIZING = LuaString.valueOf("isResizing");
	
	LuaValue env;

	/**
	 * The button argument is not consulted, so any button can start a drag.
	 */
	public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {

		// local xspos = this.size[1] * this.splitPos
		LuaValue xspos;
		LuaValue distance;
		LuaValue splitPos;
		xspos = env.get(THIS).get(SIZE).get(ONE);
		splitPos = env.get(THIS);
		splitPos = splitPos.get(SPLIT_POS);
		xspos = xspos.mul(splitPos);
		
		LuaValue abs = env.get(MATH);
		abs = abs.get(ABS);
		LuaValue pointerX = pos.get(ONE);
		LuaValue delta = xspos.sub(pointerX);
		// Example: with the splitter at 200 and width 6, a press at x 196 is 4 away, beyond the 3
		// allowed, so it is rejected.
		distance = abs.call(delta);
		LuaValue halfWidth = env.get(THIS);
		halfWidth = halfWidth.get(WIDTH);
		halfWidth = halfWidth.div(TWO);
		 // if math.abs(xspos-pos[1]) <= this.width/2 then
		if (!distance.lteq_b(halfWidth)) {

			// this.isResizing = false
			env.get(THIS).set(IS_RESIZING, LuaValue.FALSE);
			
			// return false
			return FALSE;
		}

		// this.isResizing = true
		env.get(THIS).set(IS_RESIZING, LuaValue.TRUE);

		// return true
		return TRUE;
	}

}
