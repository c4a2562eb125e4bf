/*
 * Places the panel at its out rectangle by calling updatePosition with state 0, without changing
 * the stored state field.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_slidingPanel$postInit extends ZeroArgFunction {

	LuaValue	env;
	static final LuaValue	UPDATE_POSITION	=	LuaString.valueOf("updatePosition");
	static final LuaValue	ZERO	=	LuaValue.valueOf(0);

	public final LuaValue call() {

		LuaValue	updatePosition;
		updatePosition	=	env.get(UPDATE_POSITION);
		updatePosition.call(ZERO);

		// return
		return LuaValue.NONE;
	}
}
