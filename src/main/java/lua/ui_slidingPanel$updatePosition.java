package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Interpolates linearly from outPosition (arg 0) to inPosition (arg 1) into this.position. An arg
 * outside 0..1 extrapolates.
 */
public class ui_slidingPanel$updatePosition extends OneArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	OUT_POSITION	=	LuaString.valueOf("outPosition");
	static final LuaValue	OP	=	LuaString.valueOf("op");
	static final LuaValue	IN_POSITION	=	LuaString.valueOf("inPosition");
	static final LuaValue	IP	=	LuaString.valueOf("ip");
	static final LuaValue	ONE	=	LuaValue.valueOf(1);
	static final LuaValue	TWO	=	LuaValue.valueOf(2);
	static final LuaValue	THREE	=	LuaValue.valueOf(3);
	static final LuaValue	FOUR	=	LuaValue.valueOf(4);
	static final LuaValue	POSITION	=	LuaString.valueOf("position");

	public final LuaValue call(LuaValue arg) {

		LuaValue	i1;
		LuaValue	i2;
		LuaValue	i3;
		i1	=	(LuaValue) env.get(THIS);
		i1	=	(LuaValue) i1.get(OUT_POSITION);
		// op and ip are stored in env rather than in locals, so every call overwrites the same
		// shared entries.
		env.set(OP,	i1);
		i1	=	(LuaValue) env.get(THIS);
		i1	=	(LuaValue) i1.get(IN_POSITION);
		env.set(IP,	i1);
		i1	=	(LuaValue) env.get(THIS);
		{
			// each component: op + (ip - op) * arg
			{
				// A new table is made on each call. Both position tables need numbers at 1..4, and
				// a nil entry fails the arithmetic. With the defaults and arg 0.25, entry 1 is 0 +
				// (100 - 0) * 0.25 = 25, and entries 3 and 4 stay 100.
				i2	=	LuaValue.tableOf(4, 0);
				{
					i3	=	(LuaValue) env.get(OP);
					i3	=	(LuaValue) i3.get(ONE);
					i3	=	i3.add((LuaValue) (LuaValue) (((LuaValue) env.get(IP)).get(ONE)).sub((LuaValue) ((LuaValue) env.get(OP)).get(ONE)).mul(arg));
					i2.rawset(1,		i3);
				}
				{
					i3	=	(LuaValue) env.get(OP);
					i3	=	(LuaValue) i3.get(TWO);
					i3	=	i3.add((LuaValue) (LuaValue) (((LuaValue) env.get(IP)).get(TWO)).sub((LuaValue) ((LuaValue) env.get(OP)).get(TWO)).mul(arg));
					i2.rawset(2,		i3);
				}
				{
					i3	=	(LuaValue) env.get(OP);
					i3	=	(LuaValue) i3.get(THREE);
					i3	=	i3.add((LuaValue) (LuaValue) (((LuaValue) env.get(IP)).get(THREE)).sub((LuaValue) ((LuaValue) env.get(OP)).get(THREE)).mul(arg));
					i2.rawset(3,		i3);
				}
				{
					i3	=	(LuaValue) env.get(OP);
					i3	=	(LuaValue) i3.get(FOUR);
					i3	=	i3.add((LuaValue) (LuaValue) (((LuaValue) env.get(IP)).get(FOUR)).sub((LuaValue) ((LuaValue) env.get(OP)).get(FOUR)).mul(arg));
					i2.rawset(4,		i3);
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
