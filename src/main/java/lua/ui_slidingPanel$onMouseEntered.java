/*
 * Mouse-enter handler that marks the pointer as inside and sets show, so the next draw starts or
 * continues sliding the panel in. Neither position argument is read.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_slidingPanel$onMouseEntered extends TwoArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	MOUSE_IN	=	LuaString.valueOf("mouseIn");
	static final LuaValue	SHOW	=	LuaString.valueOf("show");

	public final LuaValue call(LuaValue pos, LuaValue parentPos) {

		LuaValue	self;
		self	=	env.get(THIS);
		{
			self.set(MOUSE_IN,	LuaValue.TRUE);
		}
		self	=	env.get(THIS);
		{
			self.set(SHOW,	LuaValue.TRUE);
		}

		// return
		return LuaValue.NONE;
	}
}
