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
		LuaValue getChild;	
		LuaValue gapWidth;
		LuaValue position = self.get(POSITION);
		
		// local splitPixel = position[3] * this.splitPos
		LuaValue totalWidth = position.get(THREE);
		LuaValue splitPos = env.get(THIS).get(SPLIT_POS);
		LuaValue splitPixel = totalWidth.mul(splitPos);
		
		// local leftChild = this.getChild(1)
		getChild = env.get(THIS).get(GET_CHILD);
		// getChild(1) and getChild(2) must both return tables, because a nil child raises a Lua
		// error at the position assignment below.
		LuaValue leftChild = getChild.call(ONE);
		
		// local rightChild = this.getChild(2)
		getChild = env.get(THIS).get(GET_CHILD);
		LuaValue rightChild = getChild.call(TWO);
		
		// local halfWidth = this.width/2
		gapWidth = env.get(THIS).get(WIDTH);
		LuaValue halfWidth = gapWidth.div(TWO);
		
		// leftChild.position ={0, 0, splitPixel - halfWidth, position[4]}
		LuaValue leftPos = LuaValue.tableOf(4, 0);
		LuaValue x = ZERO;
		LuaValue y = ZERO;
		LuaValue width = splitPixel.sub(halfWidth);
		LuaValue height = position.get(FOUR);
		
		leftPos.rawset(1,x);
		leftPos.rawset(2,y);
		leftPos.rawset(3,width);
		leftPos.rawset(4,height);
		
		// leftChild.position setup
		leftChild.set(POSITION, leftPos);
		
		// rightChild.position = {splitPixel + halfWidth, 0, position[3] - splitPixel - halfWidth, position[4]}
		LuaValue rightPos = LuaValue.tableOf(4,0);
		x = splitPixel.add(halfWidth);
		y = ZERO;
		width = position.get(THREE);
		width = width.sub(splitPixel);
		width = width.sub(halfWidth);
		height = position.get(FOUR);
		rightPos.rawset(1,x);
		rightPos.rawset(2,y);
		rightPos.rawset(3,width);
		rightPos.rawset(4,height);
		
		// rightChild.position setup
		rightChild.set(POSITION, rightPos);
		return NONE;
	
	}

}
