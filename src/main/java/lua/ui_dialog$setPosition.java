package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_dialog$setPosition extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue S = LuaString.valueOf("s");
	static final LuaValue NEG_FORTY = LuaValue.valueOf(-40);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue EIGHTY = LuaValue.valueOf(80);
	static final LuaValue FOUR = LuaValue.valueOf(4);

	@Override
	public final LuaValue call(LuaValue position) {
		env.get(THIS).set(POSITION, position);
		// The same table goes to this and to "f", so editing position in place later changes both.
		env.get(THIS).get(F).set(POSITION, position);
		// the shadow extends 40 units past each edge of the frame
		LuaValue shadowPos = LuaValue.tableOf(4, 0);
		shadowPos.rawset(1, NEG_FORTY);
		shadowPos.rawset(2, NEG_FORTY);
		// Only the size follows position; x and y stay at -40 whatever position[1] and
		// position[2] are. Example: position {100, 50, 300, 200} gives shadow {-40, -40, 380, 280}.
		shadowPos.rawset(3, position.get(THREE).add(EIGHTY));
		shadowPos.rawset(4, position.get(FOUR).add(EIGHTY));
		env.get(THIS).get(S).set(POSITION, shadowPos);
		return NONE;
	}
}
