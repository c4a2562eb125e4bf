package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Places two children side by side, leaving a gap of this.width around the split line. The left
 * child ends at splitPixel - width/2 and the right one starts at splitPixel + width/2.
 */
public class ui_horizontalSplit$doLayout extends ZeroArgFunction {

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue GET_CHILD = LuaString.valueOf("getChild");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	
	LuaValue env;

	/**
	 * Example: position {x, y, 400, 300}, splitPos 0.5 and width 6 give splitPixel 200 and
	 * halfWidth 3. The left child gets {0, 0, 197, 300} and the right child {203, 0, 197, 300}.
	 */
	public final LuaValue call() {

		// local position = this.position
		LuaValue self = env.get(THIS);
		LuaValue x;	
		LuaValue y;
		LuaValue position = self.get(POSITION);
		
		// local splitPixel = position[3] * this.splitPos
		x = position.get(THREE);
		y = env.get(THIS).get(SPLIT_POS);
		LuaValue splitPixel = x.mul(y);
		
		// local leftChild = this.getChild(1)
		x = env.get(THIS).get(GET_CHILD);
		// getChild(1) and getChild(2) must both return tables, because a nil child raises a Lua
		// error at the position assignment below.
		y = x.call(ONE);
		LuaValue leftChild = y;
		
		// local rightChild = this.getChild(2)
		x = env.get(THIS).get(GET_CHILD);
		y = x.call(TWO);
		LuaValue rightChild = y;
		
		// local halfWidth = this.width/2
		x = env.get(THIS).get(WIDTH);
		y = x.div(TWO);
		LuaValue halfWidth = y;
		
		// leftChild.position ={0, 0, splitPixel - halfWidth, position[4]}
		LuaValue leftPos = LuaValue.tableOf(4, 0);
		LuaValue e1 = ZERO;
		LuaValue e2 = ZERO;
		LuaValue e3 = splitPixel.sub(halfWidth);
		LuaValue e4 = position.get(FOUR);
		
		leftPos.rawset(1,e1);
		leftPos.rawset(2,e2);
		leftPos.rawset(3,e3);
		leftPos.rawset(4,e4);
		
		// leftChild.position setup
		leftChild.set(POSITION, leftPos);
		
		// rightChild.position = {splitPixel + halfWidth, 0, position[3] - splitPixel - halfWidth, position[4]}
		LuaValue rightPos = LuaValue.tableOf(4,0);
		e1 = splitPixel.add(halfWidth);
		e2 = ZERO;
		e3 = position.get(THREE);
		e3 = e3.sub(splitPixel);
		e3 = e3.sub(halfWidth);
		e4 = position.get(FOUR);
		rightPos.rawset(1,e1);
		rightPos.rawset(2,e2);
		rightPos.rawset(3,e3);
		rightPos.rawset(4,e4);
		
		// rightChild.position setup
		rightChild.set(POSITION, rightPos);
		return NONE;
	
	}

}
