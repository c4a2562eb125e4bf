/*
 * Sets show, and when this turns the panel on while it is not visible, also makes it visible and
 * resets lastTime to the current clock.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_slidingPanel$setShow extends OneArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	SHOW	=	LuaString.valueOf("show");
	static final LuaValue	VISIBLE	=	LuaString.valueOf("visible");
	static final LuaValue	OS	=	LuaString.valueOf("os");
	static final LuaValue	CLOCK	=	LuaString.valueOf("clock");
	static final LuaValue	LAST_TIME	=	LuaString.valueOf("lastTime");

	public final LuaValue call(LuaValue show) {

		LuaValue	self;
		LuaValue	visible;
		self	=	env.get(THIS);
		{
			self.set(SHOW,	show);
		}
		// Resetting lastTime keeps the next draw from counting the time spent hidden as one large
		// slide step. A false show only clears the flag and leaves the slide-out to draw.
		if (show.toboolean()) {
			self	=	env.get(THIS);
			visible	=	self.get(VISIBLE);
			if (!visible.toboolean()) {
				self	=	env.get(THIS);
				{
					self.set(VISIBLE,	LuaValue.TRUE);
				}
				self	=	env.get(THIS);
				{
					LuaValue	now	=	env.get(OS);
					now	=	now.get(CLOCK);
					now	=	now.call();
					self.set(LAST_TIME,	now);
				}
			}
		}

		// return
		return LuaValue.NONE;
	}
}
