package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_treeBox$setPosition extends OneArgFunction {

	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue PARENT = LuaString.valueOf("_parent");
	static final LuaValue LEVEL_OFFSET = LuaString.valueOf("levelOffset");
	static final LuaValue LEVEL = LuaString.valueOf("level");
	static final LuaValue L = LuaString.valueOf("l");

	/**
	 * position is read as x, y, width, height; the frame and label start at 0, so only entries 3
	 * and 4 are used.
	 */
	public final LuaValue call(LuaValue position) {
		env.get(THIS).set(POSITION, position);

		// the frame covers the whole item
		LuaValue frame = env.get(THIS).get(F);
		LuaValue framePosition = LuaValue.tableOf(4, 0);
		LuaValue width = position.get(THREE);
		LuaValue height = position.get(FOUR);
		framePosition.rawset(1, ZERO);
		framePosition.rawset(2, ZERO);
		framePosition.rawset(3, width);
		framePosition.rawset(4, height);
		frame.set(POSITION, framePosition);

		// the label is indented by the item's tree level
		LuaValue indent = env.get(THIS).get(PARENT).get(LEVEL_OFFSET);
		// The indent is the parent's levelOffset times this item's level, so offset 20, level 2
		// and width 300 give a label x of 40 and a width of 260.
		indent = indent.mul(env.get(THIS).get(LEVEL));
		LuaValue label = env.get(THIS).get(L);
		LuaValue labelPosition = LuaValue.tableOf(4, 0);
		LuaValue labelWidth = position.get(THREE).sub(indent);
		LuaValue labelHeight = position.get(FOUR);
		labelPosition.rawset(1, indent);
		labelPosition.rawset(2, ZERO);
		labelPosition.rawset(3, labelWidth);
		labelPosition.rawset(4, labelHeight);
		label.set(POSITION, labelPosition);
		return LuaValue.NONE;
	}

}
