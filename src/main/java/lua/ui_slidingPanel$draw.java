/*
 * Advances the slide animation by the time since the previous call, then positions and draws the
 * panel. Fields of the table under this are read once at the start. State moves towards 1 while
 * show is set and towards 0 while it is not, and once state is 1 a passed timeToHide deadline
 * clears show. Every call then hands state to updatePosition, saves the clock as lastTime and
 * calls the drawComponentDelegate function reached through env.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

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

		LuaValue	timeToHide;
		timeToHide	=	env.get(THIS);
		timeToHide	=	timeToHide.get(TIME_TO_HIDE);
		LuaValue	lastTime;
		lastTime	=	env.get(THIS);
		lastTime	=	lastTime.get(LAST_TIME);
		LuaValue	now;
		now	=	env.get(OS);
		now	=	now.get(CLOCK);
		now	=	now.call();
		LuaValue	state;
		state	=	env.get(THIS);
		state	=	state.get(STATE);
		LuaValue	show;
		show	=	env.get(THIS);
		show	=	show.get(SHOW);
		LuaValue	mouseIn;
		mouseIn	=	env.get(THIS);
		mouseIn	=	mouseIn.get(MOUSE_IN);
		LuaValue	elapsed;
		// lastTime is rewritten at the end of every call, so elapsed is the gap since the previous
		// draw, or since setShow reset it when the panel became visible.
		elapsed	=	now.sub(lastTime);
		LuaValue	self;
		// Slides in only while show is set and state is below 1; with show set and state already
		// exactly 1, both branches are skipped.
		if (!(show.toboolean() && state.lt_b(ONE))) {
			// slide out towards state 0 while not shown
			if (!show.toboolean() && ZERO.lt_b(state)) {
				LuaValue	step	=	env.get(THIS);
				step	=	step.get(SLIDE_DURATION);
				// The step is the share of slideDuration that has passed: elapsed 0.02 over the
				// default 0.1 gives 0.2, so a full slide takes slideDuration seconds of clock
				// time.
				step	=	elapsed.div(step);
				state	=	state.sub(step);
				LuaValue	max	=	env.get(MATH);
				max	=	max.get(MAX);
				state	=	max.call(state, ZERO);
				self	=	env.get(THIS);
				self.set(STATE,	state);
				if (state.eq_b(ZERO)) {
					self	=	env.get(THIS);
					LuaValue	autoHide	=	self.get(AUTO_HIDE);
					if (autoHide.toboolean()) {
						self	=	env.get(THIS);
						self.set(VISIBLE,	LuaValue.FALSE);
					}
				}
			}
		} else {
			// slide in towards state 1 while shown
			LuaValue	step	=	env.get(THIS);
			step	=	step.get(SLIDE_DURATION);
			step	=	elapsed.div(step);
			state	=	state.add(step);
			LuaValue	min	=	env.get(MATH);
			min	=	min.get(MIN);
			// For example, 0.9 plus 0.2 gives 1.1, which is clamped to 1 so that the equality
			// checks further down can match.
			state	=	min.call(state, ONE);
			self	=	env.get(THIS);
			self.set(STATE,	state);
			self	=	env.get(THIS);
			LuaValue	deadline	=	env.get(THIS);
			deadline	=	deadline.get(DISPLAY_TIME);
			deadline	=	now.add(deadline);
			// The deadline is pushed forward on every sliding frame, so the display time counts
			// from the moment the panel is fully in.
			self.set(TIME_TO_HIDE,	deadline);
		}
		// While the panel is hovered at full state, the deadline keeps moving and the panel stays
		// shown; mouseIn is the value read at the start.
		if (state.eq_b(ONE) && mouseIn.toboolean()) {
			self	=	env.get(THIS);
			LuaValue	deadline	=	env.get(THIS);
			deadline	=	deadline.get(DISPLAY_TIME);
			deadline	=	now.add(deadline);
			self.set(TIME_TO_HIDE,	deadline);
		}
		if (state.eq_b(ONE)) {
			// timeToHide is the deadline read at the start of this call, before any update made
			// above.
			if (timeToHide.lt_b(now)) {
				self	=	env.get(THIS);
				self.set(SHOW,	LuaValue.FALSE);
			}
		}
		LuaValue	updatePosition	=	env.get(UPDATE_POSITION);
		updatePosition.call(state);
		self	=	env.get(THIS);
		self.set(LAST_TIME,	now);
		LuaValue	drawComponentDelegate	=	env.get(XJET);
		drawComponentDelegate	=	drawComponentDelegate.get(UI);
		drawComponentDelegate	=	drawComponentDelegate.get(DRAW_COMPONENT_DELEGATE);
		drawComponentDelegate.call();

		// return
		return LuaValue.NONE;
	}
}
