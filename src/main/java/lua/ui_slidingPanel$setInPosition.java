package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Replaces inPosition, then snaps position to outPosition, because updatePosition gets 0 whatever
 * the current state is.
 */
public class ui_slidingPanel$setInPosition extends OneArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	IN_POSITION	=	LuaString.valueOf("inPosition");
	static final LuaValue	UPDATE_POSITION	=	LuaString.valueOf("updatePosition");
	static final LuaValue	ZERO	=	LuaValue.valueOf(0);

	public final LuaValue call(LuaValue arg) {

		LuaValue	i1;
		LuaValue	i2;
		LuaValue	i4;
		i4	=	arg;
		i1	=	(LuaValue) env.get(THIS);
		{
			i1.set(IN_POSITION,	i4);
		}
		i1	=	(LuaValue) env.get(UPDATE_POSITION);
		{
			i2	=	ZERO;
			i1.call(i2);
		}

		// return
		return LuaValue.NONE;
	}
}
