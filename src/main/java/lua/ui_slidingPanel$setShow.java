package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Sets show. Showing a hidden panel also makes it visible and stamps lastTime, so draw's first
 * elapsed time starts from now.
 */
public class ui_slidingPanel$setShow extends OneArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	SHOW	=	LuaString.valueOf("show");
	static final LuaValue	VISIBLE	=	LuaString.valueOf("visible");
	static final LuaValue	OS	=	LuaString.valueOf("os");
	static final LuaValue	CLOCK	=	LuaString.valueOf("clock");
	static final LuaValue	LAST_TIME	=	LuaString.valueOf("lastTime");

	public final LuaValue call(LuaValue arg) {

		LuaValue	i1;
		LuaValue	i2;
		i1	=	arg;
		i2	=	(LuaValue) env.get(THIS);
		{
			i2.set(SHOW,	i1);
		}
		// Hiding only clears show. draw then slides out, and autoHide may clear visible at 0.
		if (i1.toboolean()) {
			i1	=	(LuaValue) env.get(THIS);
			i1	=	(LuaValue) i1.get(VISIBLE);
			if (!i1.toboolean()) {
				i1	=	(LuaValue) env.get(THIS);
				{
					i1.set(VISIBLE,	LuaValue.TRUE);
				}
				i2	=	(LuaValue) env.get(THIS);
				{
					i1	=	(LuaValue) env.get(OS);
					i1	=	(LuaValue) i1.get(CLOCK);
					i1	=	(LuaValue) i1.call();
					i2.set(LAST_TIME,	i1);
				}
			}
		}

		// return
		return LuaValue.NONE;
	}
}
