package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Interpolates linearly from outPosition (state 0) to inPosition (state 1) into this.position. A
 * state outside 0..1 extrapolates.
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

	public final LuaValue call(LuaValue state) {

		LuaValue	self;
		LuaValue	position;
		LuaValue	component;
		self	=	env.get(THIS);
		LuaValue	outPosition	=	self.get(OUT_POSITION);
		// op and ip are stored in env rather than in locals, so every call overwrites the same
		// shared entries.
		env.set(OP,	outPosition);
		self	=	env.get(THIS);
		LuaValue	inPosition	=	self.get(IN_POSITION);
		env.set(IP,	inPosition);
		self	=	env.get(THIS);
		{
			// each component: op + (ip - op) * state
			{
				// A new table is made on each call. Both position tables need numbers at 1..4, and
				// a nil entry fails the arithmetic. With the defaults and state 0.25, entry 1 is 0 +
				// (100 - 0) * 0.25 = 25, and entries 3 and 4 stay 100.
				position	=	LuaValue.tableOf(4, 0);
				{
					component	=	env.get(OP);
					component	=	component.get(ONE);
					component	=	component.add(env.get(IP).get(ONE).sub(env.get(OP).get(ONE)).mul(state));
					position.rawset(1,		component);
				}
				{
					component	=	env.get(OP);
					component	=	component.get(TWO);
					component	=	component.add(env.get(IP).get(TWO).sub(env.get(OP).get(TWO)).mul(state));
					position.rawset(2,		component);
				}
				{
					component	=	env.get(OP);
					component	=	component.get(THREE);
					component	=	component.add(env.get(IP).get(THREE).sub(env.get(OP).get(THREE)).mul(state));
					position.rawset(3,		component);
				}
				{
					component	=	env.get(OP);
					component	=	component.get(FOUR);
					component	=	component.add(env.get(IP).get(FOUR).sub(env.get(OP).get(FOUR)).mul(state));
					position.rawset(4,		component);
				}
			}
			{
					self.set(POSITION,	position);
			}
		}

		// return
		return LuaValue.NONE;
	}
}
