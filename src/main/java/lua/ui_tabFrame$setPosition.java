package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Stores position as the frame position and lays out both children. Only entries 3 and 4 of
 * position are read, and children start at 0.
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

	public final LuaValue call(LuaValue position) {

		LuaValue	component;
		LuaValue	bounds;
		LuaValue	y;
		LuaValue	width;
		LuaValue	height;
		component	=	env.get(THIS);
		{
			component.set(POSITION,	position);
		}
		// content fills the area above a 30 high header strip
		component	=	env.get(THIS);
		component	=	component.get(CONTENT);
		{
			{
				// For position {10, 20, 400, 300}, content gets {0, 0, 400, 270} and header gets
				// {0, 270, 400, 30}. Together they cover entry 4 exactly. An entry 4 below 30 gives
				// content a negative entry 4.
				bounds	=	LuaValue.tableOf(4, 0);
				{
					width	=	position.get(THREE);
					height	=	position.get(FOUR);
					height	=	height.sub(THIRTY);
					bounds.rawset(1,		ZERO);
					bounds.rawset(2,		ZERO);
					bounds.rawset(3,		width);
					bounds.rawset(4,		height);
				}
			}
			{
				component.set(POSITION,	bounds);
			}
		}
		component	=	env.get(THIS);
		component	=	component.get(HEADER);
		{
			{
				bounds	=	LuaValue.tableOf(4, 0);
				{
					y	=	position.get(FOUR);
					y	=	y.sub(THIRTY);
					width	=	position.get(THREE);
					bounds.rawset(1,		ZERO);
					bounds.rawset(2,		y);
					bounds.rawset(3,		width);
					bounds.rawset(4,		THIRTY);
				}
			}
			{
				component.set(POSITION,	bounds);
			}
		}

		// return
		return LuaValue.NONE;
	}
}
