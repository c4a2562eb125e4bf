package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * Clears only mouseIn. show stays true until draw finds the hide deadline has passed.
 */
public class ui_slidingPanel$onMouseLeft extends TwoArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	MOUSE_IN	=	LuaString.valueOf("mouseIn");

	public final LuaValue call(LuaValue arg1, LuaValue arg2) {

		LuaValue	i1;
		i1	=	(LuaValue) env.get(THIS);
		{
			i1.set(MOUSE_IN,	LuaValue.FALSE);
		}

		// return
		return LuaValue.NONE;
	}
}
