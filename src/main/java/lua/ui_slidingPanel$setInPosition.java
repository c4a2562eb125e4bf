/*
 * Stores a new in rectangle, then recomputes position at state 0, which is the out rectangle and
 * not the panel's current state. A panel that is already in moves back on the next draw, which
 * calls updatePosition again.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_slidingPanel$setInPosition extends OneArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	IN_POSITION	=	LuaString.valueOf("inPosition");
	static final LuaValue	UPDATE_POSITION	=	LuaString.valueOf("updatePosition");
	static final LuaValue	ZERO	=	LuaValue.valueOf(0);

	public final LuaValue call(LuaValue inPosition) {

		LuaValue	self;
		LuaValue	updatePosition;
		self	=	env.get(THIS);
		{
			self.set(IN_POSITION,	inPosition);
		}
		updatePosition	=	env.get(UPDATE_POSITION);
		{
			updatePosition.call(ZERO);
		}

		// return
		return LuaValue.NONE;
	}
}
