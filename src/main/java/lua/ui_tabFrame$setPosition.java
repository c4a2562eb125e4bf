package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Stores arg as the frame position and lays out both children. Only entries 3 and 4 of arg are
 * read, and children start at 0.
 */
public class ui_tabFrame$setPosition extends OneArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	POSITION	=	LuaString.valueOf("position");
	static final LuaValue	CONTENT	=	LuaString.valueOf("content");
	static final LuaValue	ZERO	=	LuaValue.valueOf(0);
	static final LuaValue	THREE	=	LuaValue.valueOf(3);
	static final LuaValue	FOUR	=	LuaValue.valueOf(4);
	static final LuaValue	THIRTY	=	LuaValue.valueOf(30);
	static final LuaValue	HEADER	=	LuaString.valueOf("header");

	public final LuaValue call(LuaValue arg) {

		LuaValue	i1;
		LuaValue	i2;
		LuaValue	i3;
		LuaValue	i4;
		LuaValue	i5;
		LuaValue	i6;
		i1	=	(LuaValue) env.get(THIS);
		{
			i1.set(POSITION,	arg);
		}
		// content fills the area above a 30 high header strip
		i1	=	(LuaValue) env.get(THIS);
		i1	=	(LuaValue) i1.get(CONTENT);
		{
			{
				// For arg {10, 20, 400, 300}, content gets {0, 0, 400, 270} and header gets {0,
				// 270, 400, 30}. Together they cover entry 4 exactly. An entry 4 below 30 gives
				// content a negative entry 4.
				i2	=	LuaValue.tableOf(4, 0);
				{
					i3	=	ZERO;
					i4	=	ZERO;
					i5	=	arg.get(THREE);
					i6	=	arg.get(FOUR);
					i6	=	i6.sub(THIRTY);
					i2.rawset(1,		i3);
					i2.rawset(2,		i4);
					i2.rawset(3,		i5);
					i2.rawset(4,		i6);
				}
			}
			{
				i1.set(POSITION,	i2);
			}
		}
		i1	=	(LuaValue) env.get(THIS);
		i1	=	(LuaValue) i1.get(HEADER);
		{
			{
				i2	=	LuaValue.tableOf(4, 0);
				{
					i3	=	ZERO;
					i4	=	arg.get(FOUR);
					i4	=	i4.sub(THIRTY);
					i5	=	arg.get(THREE);
					i6	=	THIRTY;
					i2.rawset(1,		i3);
					i2.rawset(2,		i4);
					i2.rawset(3,		i5);
					i2.rawset(4,		i6);
				}
			}
			{
				i1.set(POSITION,	i2);
			}
		}

		// return
		return LuaValue.NONE;
	}
}
