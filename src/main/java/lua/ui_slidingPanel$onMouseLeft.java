/*
 * Mouse-leave handler that only clears mouseIn. Show is left as it is, so the panel hides once
 * draw sees its deadline pass. Neither argument is read.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_slidingPanel$onMouseLeft extends TwoArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	MOUSE_IN	=	LuaString.valueOf("mouseIn");

	public final LuaValue call(LuaValue pos, LuaValue parentPos) {

		LuaValue	self;
		self	=	env.get(THIS);
		{
			self.set(MOUSE_IN,	LuaValue.FALSE);
		}

		// return
		return LuaValue.NONE;
	}
}
