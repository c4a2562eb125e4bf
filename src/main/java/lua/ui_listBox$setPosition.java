/*
 * Stores a four-element position on env.this, then gives the f frame and the l label the same
 * width and height with a zero origin, so both children fill the item's own area.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_listBox$setPosition extends OneArgFunction {
	/**
	 * For example, position {10, 60, 100, 30} is stored as is, and f and l each get {0, 0, 100,
	 * 30}; each child gets its own new table.
	 */
	public final LuaValue call(LuaValue position) {

		// this.position = position
		env.get(THIS_KEY).set(POSITION_KEY, position);

		// this.f.position = {0, 0, position[3], position[4]}
		env.get(THIS_KEY)
				.get(FRAME_FIELD_KEY)
				.set(POSITION_KEY,
						LuaValue.listOf(new LuaValue[] { ZERO, ZERO,
								position.get(THREE), position.get(FOUR) }));

		// this.l.position = {0, 0, position[3], position[4]}
		env.get(THIS_KEY)
				.get(LABEL_FIELD_KEY)
				.set(POSITION_KEY,
						LuaValue.listOf(new LuaValue[] { ZERO, ZERO,
								position.get(THREE), position.get(FOUR) }));

		return LuaValue.NONE;
	}

	/**
	 * The env table that ui_listBox assigns before installing this function; this is looked up on
	 * each call, so the function acts on whatever env.this holds at that time.
	 */
	LuaValue env;

	static final LuaValue THIS_KEY = LuaString.valueOf("this");
	static final LuaValue POSITION_KEY = LuaString.valueOf("position");
	static final LuaValue FRAME_FIELD_KEY = LuaString.valueOf("f");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue LABEL_FIELD_KEY = LuaString.valueOf("l");

}
