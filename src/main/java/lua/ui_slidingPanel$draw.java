package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Per-frame step: advances state by elapsed time, runs the hide deadline, repositions, then calls
 * drawComponentDelegate.
 */
public class ui_slidingPanel$draw extends ZeroArgFunction {

	LuaValue	env;
	static final LuaValue	THIS	=	LuaString.valueOf("this");
	static final LuaValue	TIME_TO_HIDE	=	LuaString.valueOf("timeToHide");
	static final LuaValue	LAST_TIME	=	LuaString.valueOf("lastTime");
	static final LuaValue	OS	=	LuaString.valueOf("os");
	static final LuaValue	CLOCK	=	LuaString.valueOf("clock");
	static final LuaValue	STATE	=	LuaString.valueOf("state");
	static final LuaValue	SHOW	=	LuaString.valueOf("show");
	static final LuaValue	MOUSE_IN	=	LuaString.valueOf("mouseIn");
	static final LuaValue	ONE	=	LuaValue.valueOf(1);
	static final LuaValue	SLIDE_DURATION	=	LuaString.valueOf("slideDuration");
	static final LuaValue	MATH	=	LuaString.valueOf("math");
	static final LuaValue	MIN	=	LuaString.valueOf("min");
	static final LuaValue	DISPLAY_TIME	=	LuaString.valueOf("displayTime");
	static final LuaValue	ZERO	=	LuaValue.valueOf(0);
	static final LuaValue	MAX	=	LuaString.valueOf("max");
	static final LuaValue	AUTO_HIDE	=	LuaString.valueOf("autoHide");
	static final LuaValue	VISIBLE	=	LuaString.valueOf("visible");
	static final LuaValue	UPDATE_POSITION	=	LuaString.valueOf("updatePosition");
	static final LuaValue	XJET	=	LuaString.valueOf("xjet");
	static final LuaValue	UI	=	LuaString.valueOf("ui");
	static final LuaValue	DRAW_COMPONENT_DELEGATE	=	LuaString.valueOf("drawComponentDelegate");

	public final LuaValue call() {

		LuaValue	i1;
		i1	=	(LuaValue) env.get(THIS);
		i1	=	(LuaValue) i1.get(TIME_TO_HIDE);
		LuaValue	i2;
		i2	=	(LuaValue) env.get(THIS);
		i2	=	(LuaValue) i2.get(LAST_TIME);
		LuaValue	i3;
		i3	=	(LuaValue) env.get(OS);
		i3	=	(LuaValue) i3.get(CLOCK);
		i3	=	(LuaValue) i3.call();
		LuaValue	i4;
		i4	=	(LuaValue) env.get(THIS);
		i4	=	(LuaValue) i4.get(STATE);
		LuaValue	i5;
		i5	=	(LuaValue) env.get(THIS);
		i5	=	(LuaValue) i5.get(SHOW);
		LuaValue	i6;
		i6	=	(LuaValue) env.get(THIS);
		i6	=	(LuaValue) i6.get(MOUSE_IN);
		LuaValue	i7;
		// This is the elapsed time since the last draw. With 0.05 s elapsed and slideDuration 0.1,
		// state moves by 0.5.
		i7	=	i3.sub(i2);
		LuaValue	i8;
		// Slides in only while show is true and state is below 1. Slides out only while show is
		// false and state is above 0. Otherwise state is left unchanged.
		if (!(i5.toboolean() && i4.lt_b(ONE))) {
			// slide out towards state 0 while not shown
			if (!i5.toboolean() && ZERO.lt_b(i4)) {
				i8	=	(LuaValue) env.get(THIS);
				i8	=	(LuaValue) i8.get(SLIDE_DURATION);
				i8	=	i7.div(i8);
				i4	=	i4.sub(i8);
				i8	=	(LuaValue) env.get(MATH);
				i8	=	(LuaValue) i8.get(MAX);
				// The clamp keeps state from dropping below 0, so the equality test against 0 can
				// match.
				i8	=	(LuaValue) i8.call(i4, ZERO);
				i4	=	i8;
				i8	=	(LuaValue) env.get(THIS);
				i8.set(STATE,	i4);
				if (i4.eq_b(ZERO)) {
					i8	=	(LuaValue) env.get(THIS);
					i8	=	(LuaValue) i8.get(AUTO_HIDE);
					if (i8.toboolean()) {
						i8	=	(LuaValue) env.get(THIS);
						i8.set(VISIBLE,	LuaValue.FALSE);
					}
				}
			}
		} else {
			// slide in towards state 1 while shown
			i8	=	(LuaValue) env.get(THIS);
			i8	=	(LuaValue) i8.get(SLIDE_DURATION);
			i8	=	i7.div(i8);
			i4	=	i4.add(i8);
			i8	=	(LuaValue) env.get(MATH);
			i8	=	(LuaValue) i8.get(MIN);
			// The clamp to 1 is what lets the later equality tests against ONE match.
			i8	=	(LuaValue) i8.call(i4, ONE);
			i4	=	i8;
			i8	=	(LuaValue) env.get(THIS);
			i8.set(STATE,	i4);
			i8	=	(LuaValue) env.get(THIS);
			i2	=	(LuaValue) env.get(THIS);
			i2	=	(LuaValue) i2.get(DISPLAY_TIME);
			i2	=	i3.add(i2);
			i8.set(TIME_TO_HIDE,	i2);
		}
		// While the mouse stays over a fully shown panel, the deadline keeps moving to displayTime
		// past now.
		if (i4.eq_b(ONE) && i6.toboolean()) {
			i6	=	(LuaValue) env.get(THIS);
			i2	=	(LuaValue) env.get(THIS);
			i2	=	(LuaValue) i2.get(DISPLAY_TIME);
			i2	=	i3.add(i2);
			i6.set(TIME_TO_HIDE,	i2);
		}
		if (i4.eq_b(ONE)) {
			// i1 is the deadline read at the start of this call, before any update made above.
			if (i1.lt_b(i3)) {
				i1	=	(LuaValue) env.get(THIS);
				i1.set(SHOW,	LuaValue.FALSE);
			}
		}
		i1	=	(LuaValue) env.get(UPDATE_POSITION);
		// Passes the local state, which is the same value just stored in state.
		i1.call(i4);
		i1	=	(LuaValue) env.get(THIS);
		// Stamped after use so the next call measures from this frame.
		i1.set(LAST_TIME,	i3);
		i1	=	(LuaValue) env.get(XJET);
		i1	=	(LuaValue) i1.get(UI);
		i1	=	(LuaValue) i1.get(DRAW_COMPONENT_DELEGATE);
		i1.call();

		// return
		return LuaValue.NONE;
	}
}
