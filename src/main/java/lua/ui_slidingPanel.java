/*
 * Builds a sliding panel by filling the given env table with defaults and handler functions. It
 * stores the result of ui.panel, called with an empty table, as template. It then sets timing, the
 * out and in rectangles, outline and flow layout options and the animation fields. Finally it
 * binds one new instance of each handler to the same env. The handlers share state only through
 * that env, so initupvalue1 must assign env before onInvoke runs.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_slidingPanel extends VarArgFunction {

	LuaValue	env;
	static final LuaValue	UI	=	LuaString.valueOf("ui");
	static final LuaValue	PANEL	=	LuaString.valueOf("panel");
	static final LuaValue	TEMPLATE	=	LuaString.valueOf("template");
	static final LuaValue	MOVABLE	=	LuaString.valueOf("movable");
	static final LuaValue	SLIDE_DURATION	=	LuaString.valueOf("slideDuration");
	static final LuaValue	SLIDE_DURATION_VALUE	=	LuaValue.valueOf(0.1d);
	static final LuaValue	DISPLAY_TIME	=	LuaString.valueOf("displayTime");
	static final LuaValue	ONE	=	LuaValue.valueOf(1);
	static final LuaValue	ZERO	=	LuaValue.valueOf(0);
	static final LuaValue	HUNDRED	=	LuaValue.valueOf(100);
	static final LuaValue	OUT_POSITION	=	LuaString.valueOf("outPosition");
	static final LuaValue	IN_POSITION	=	LuaString.valueOf("inPosition");
	static final LuaValue	AUTO_HIDE	=	LuaString.valueOf("autoHide");
	static final LuaValue	RADIUS	=	LuaString.valueOf("radius");
	static final LuaValue	FIVE	=	LuaValue.valueOf(5);
	static final LuaValue	DRAW_OUTLINE	=	LuaString.valueOf("drawOutline");
	static final LuaValue	FILL_OUTLINE	=	LuaString.valueOf("fillOutline");
	static final LuaValue	LAYOUT	=	LuaString.valueOf("layout");
	static final LuaValue	FLOW_LAYOUT	=	LuaString.valueOf("flowLayout");
	static final LuaValue	ALIGN	=	LuaString.valueOf("align");
	static final LuaValue	TEN	=	LuaValue.valueOf(10);
	static final LuaValue	INSETS	=	LuaString.valueOf("insets");
	static final LuaValue	MOUSE_IN	=	LuaString.valueOf("mouseIn");
	static final LuaValue	TIME_TO_HIDE	=	LuaString.valueOf("timeToHide");
	static final LuaValue	STATE	=	LuaString.valueOf("state");
	static final LuaValue	SHOW	=	LuaString.valueOf("show");
	static final LuaValue	LAST_TIME	=	LuaString.valueOf("lastTime");
	static final LuaValue	SET_SHOW	=	LuaString.valueOf("setShow");
	static final LuaValue	ON_MOUSE_ENTERED	=	LuaString.valueOf("onMouseEntered");
	static final LuaValue	ON_MOUSE_LEFT	=	LuaString.valueOf("onMouseLeft");
	static final LuaValue	DRAW	=	LuaString.valueOf("draw");
	static final LuaValue	POST_INIT	=	LuaString.valueOf("postInit");
	static final LuaValue	SET_IN_POSITION	=	LuaString.valueOf("setInPosition");
	static final LuaValue	UPDATE_POSITION	=	LuaString.valueOf("updatePosition");

	public final Varargs onInvoke(Varargs args) {

		args = args.subargs(1);
		LuaValue	ui	=	env.get(UI);
		LuaValue	panel	=	ui.get(PANEL);
		LuaValue	template	=	panel.call(LuaValue.tableOf(0, 0));
		env.set(TEMPLATE,	template);

		env.set(MOVABLE,	LuaValue.FALSE);

		// With 0.1, a full slide in or out takes 0.1 seconds of os.clock time. A displayTime of 1
		// keeps the panel fully in for about one second after it arrives or the mouse leaves.
		env.set(SLIDE_DURATION,	SLIDE_DURATION_VALUE);

		env.set(DISPLAY_TIME,	ONE);

		// updatePosition reads each rectangle as four numbers by index. The out and in tables
		// differ only in entries 1 and 2, so by default only those slide, from 0 to 100.
		LuaValue	outPosition	=	LuaValue.tableOf(4, 0);
		{
			outPosition.rawset(1,	ZERO);
			outPosition.rawset(2,	ZERO);
			outPosition.rawset(3,	HUNDRED);
			outPosition.rawset(4,	HUNDRED);
		}
		env.set(OUT_POSITION,	outPosition);

		LuaValue	inPosition	=	LuaValue.tableOf(4, 0);
		{
			inPosition.rawset(1,	HUNDRED);
			inPosition.rawset(2,	HUNDRED);
			inPosition.rawset(3,	HUNDRED);
			inPosition.rawset(4,	HUNDRED);
		}
		env.set(IN_POSITION,	inPosition);

		// With autoHide set, draw clears visible once the panel has slid fully out.
		env.set(AUTO_HIDE,	LuaValue.TRUE);

		env.set(RADIUS,	FIVE);

		env.set(DRAW_OUTLINE,	LuaValue.TRUE);

		env.set(FILL_OUTLINE,	LuaValue.TRUE);

		ui	=	env.get(UI);
		LuaValue	layout	=	ui.get(LAYOUT);
		layout	=	layout.get(FLOW_LAYOUT);
		{
			// The flow layout gets align 0 and insets of 10 on all four sides. The built layout is
			// what ends up stored as layout in env.
			LuaValue	options	=	LuaValue.tableOf(0, 2);
			{
				options.set(ALIGN,	ZERO);
				{
					LuaValue	insets	=	LuaValue.tableOf(4, 0);
					{
						insets.rawset(1,		TEN);
						insets.rawset(2,		TEN);
						insets.rawset(3,		TEN);
						insets.rawset(4,		TEN);
					}
					options.set(INSETS,	insets);
				}
			}
			layout	=	layout.call(options);
		}
		env.set(LAYOUT,	layout);

		// The animation fields start fully out and hidden. State 0 matches the out rectangle that
		// postInit applies.
		env.set(MOUSE_IN,	LuaValue.FALSE);

		env.set(TIME_TO_HIDE,	ZERO);

		env.set(STATE,	ZERO);

		env.set(SHOW,	LuaValue.FALSE);

		env.set(LAST_TIME,	ZERO);

		// Each handler gets the same env, so all of them read and write the animation fields
		// above. env is assigned before the handler is stored, so it is in place before any call.
		ui_slidingPanel$setShow	setShow	=	new ui_slidingPanel$setShow();
		setShow.env	=	env;
		env.set(SET_SHOW,	setShow);

		ui_slidingPanel$onMouseEntered	onMouseEntered	=	new ui_slidingPanel$onMouseEntered();
		onMouseEntered.env	=	env;
		env.set(ON_MOUSE_ENTERED,	onMouseEntered);

		ui_slidingPanel$onMouseLeft	onMouseLeft	=	new ui_slidingPanel$onMouseLeft();
		onMouseLeft.env	=	env;
		env.set(ON_MOUSE_LEFT,	onMouseLeft);

		ui_slidingPanel$draw	draw	=	new ui_slidingPanel$draw();
		draw.env	=	env;
		env.set(DRAW,	draw);

		ui_slidingPanel$postInit	postInit	=	new ui_slidingPanel$postInit();
		postInit.env	=	env;
		env.set(POST_INIT,	postInit);

		ui_slidingPanel$setInPosition	setInPosition	=	new ui_slidingPanel$setInPosition();
		setInPosition.env	=	env;
		env.set(SET_IN_POSITION,	setInPosition);

		ui_slidingPanel$updatePosition	updatePosition	=	new ui_slidingPanel$updatePosition();
		updatePosition.env	=	env;
		env.set(UPDATE_POSITION,	updatePosition);

		// return
		return LuaValue.NONE;
	}

	/**
	 * Must run before onInvoke, which reads and writes env throughout.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
