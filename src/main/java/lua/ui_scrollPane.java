package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Script body that turns env into a scroll pane: a frame plus horizontal and vertical scroll bars,
 * with methods that keep their bounds in step.
 */
public class ui_scrollPane extends VarArgFunction {
	LuaValue env;
	final static LuaValue KEY_CLASS = LuaValue.valueOf("class");
	final static LuaValue BASE_SCROLL_PANE_CLASS = LuaValue.valueOf("com.alnoro.xjet.comp.ui.BaseScrollPane");
	final static LuaValue KEY_IS_CHILD_COMPONENT = LuaValue.valueOf("isChildComponent");
	final static LuaValue KEY_SCROLLBAR_WIDTH = LuaValue.valueOf("scrollbarWidth");
	final static LuaValue DEFAULT_SCROLLBAR_WIDTH = LuaValue.valueOf(10);
	final static LuaValue ZERO = LuaValue.valueOf(0);
	final static LuaValue KEY_INSETS = LuaValue.valueOf("insets");
	final static LuaValue KEY_UIDEFS = LuaValue.valueOf("uidefs");
	final static LuaValue KEY_CURSORS = LuaValue.valueOf("cursors");
	final static LuaValue KEY_HANDLE = LuaValue.valueOf("handle");
	final static LuaValue KEY_PAN_CURSOR = LuaValue.valueOf("panCursor");
	final static LuaValue KEY_UI = LuaValue.valueOf("ui");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue KEY_RADIUS = LuaValue.valueOf("radius");
	final static LuaValue RADIUS = LuaValue.valueOf(5);
	final static LuaValue KEY_FILL_OUTLINE = LuaValue.valueOf("fillOutline");
	final static LuaValue KEY_DRAW_OUTLINE = LuaValue.valueOf("drawOutline");
	final static LuaValue KEY_DEPTH = LuaValue.valueOf("depth");
	final static LuaValue DEPTH = LuaValue.valueOf(-1);
	final static LuaValue KEY_SCROLL_BAR = LuaValue.valueOf("scrollBar");
	final static LuaValue KEY_ORIENTATION = LuaValue.valueOf("orientation");
	final static LuaValue ONE = LuaValue.valueOf(1);
	final static LuaValue HUNDRED = LuaValue.valueOf(100);
	final static LuaValue KEY_POSITION = LuaValue.valueOf("position");
	final static LuaValue KEY_HORIZONTAL_SCROLL_BAR = LuaValue.valueOf("horizontalScrollBar");
	final static LuaValue TWO = LuaValue.valueOf(2);
	final static LuaValue NINETY = LuaValue.valueOf(90);
	final static LuaValue KEY_VERTICAL_SCROLL_BAR = LuaValue.valueOf("verticalScrollBar");
	final static LuaValue KEY_COMPONENTS = LuaValue.valueOf("components");
	final static LuaValue KEY_SET_POSITION = LuaValue.valueOf("setPosition");
	final static LuaValue KEY_SET_BG_COLOR = LuaValue.valueOf("setBgColor");
	final static LuaValue KEY_GET_BG_COLOR = LuaValue.valueOf("getBgColor");
	final static LuaValue KEY_SET_DRAW_OUTLINE = LuaValue.valueOf("setDrawOutline");
	final static LuaValue KEY_SET_FILL_OUTLINE = LuaValue.valueOf("setFillOutline");

	/**
	 * Must be called before onInvoke; every statement there reads or writes env, and the method
	 * objects capture it.
	 */
	public final void initupvalue1(LuaValue env) { this.env = env; }

	@Override
	public final Varargs onInvoke(Varargs args) {		
		args = args.subargs(1);


		//- Component requirements
		env.set(KEY_CLASS, BASE_SCROLL_PANE_CLASS);
		env.set(KEY_IS_CHILD_COMPONENT, TRUE);
		env.set(KEY_SCROLLBAR_WIDTH, DEFAULT_SCROLLBAR_WIDTH);
		// setPosition reads the insets by index 1 to 4 and subtracts them, so all four slots must
		// stay numeric.
		LuaValue _k1 = LuaValue.tableOf(4, 0);
		LuaValue _v1 = ZERO;
		LuaValue _v2 = ZERO;
		LuaValue _v3 = ZERO;
		LuaValue _v4 = ZERO;
		_k1.rawset(1, _v1);
		_k1.rawset(2, _v2);
		_k1.rawset(3, _v3);
		_k1.rawset(4, _v4);
		env.set(KEY_INSETS, _k1);
		// Raises a Lua error if uidefs or uidefs.cursors is missing from env.
		LuaValue _k2 = env.get(KEY_UIDEFS);
		_k2 = _k2.get(KEY_CURSORS);
		_k2 = _k2.get(KEY_HANDLE);
		env.set(KEY_PAN_CURSOR, _k2);

		LuaValue _k3 = LuaValue.tableOf(0, 3);
		LuaValue _k4 = env.get(KEY_UI);
		_k4 = _k4.get(KEY_FRAME);
		LuaValue _k5 = LuaValue.tableOf(0, 4);

		_k5.set(KEY_RADIUS, RADIUS);
		_k5.set(KEY_FILL_OUTLINE, TRUE);
		_k5.set(KEY_DRAW_OUTLINE, FALSE);
		_k5.set(KEY_DEPTH, DEPTH);
		_k4 = _k4.call(_k5);
		_k3.set(KEY_FRAME, _k4);
		_k4 = env.get(KEY_UI);
		_k4 = _k4.get(KEY_SCROLL_BAR);
		_k5 = LuaValue.tableOf(0, 3);
		_k5.set(KEY_ORIENTATION, ONE);
		// Default bounds {0, 0, 100, 10} match what setPosition computes for a 100 by 100 pane
		// with zero insets and a scrollbar width of 10.
		LuaValue _k6 = LuaValue.tableOf(4, 0);
		_v1 = ZERO;
		_v2 = ZERO;
		_v3 = HUNDRED;
		_v4 = DEFAULT_SCROLLBAR_WIDTH;
		_k6.rawset(1, _v1);
		_k6.rawset(2, _v2);
		_k6.rawset(3, _v3);
		_k6.rawset(4, _v4);
		_k5.set(KEY_POSITION, _k6);
		_k5.set(KEY_DEPTH, RADIUS);
		_k4 = _k4.call(_k5);
		_k3.set(KEY_HORIZONTAL_SCROLL_BAR, _k4);
		_k4 = env.get(KEY_UI);
		_k4 = _k4.get(KEY_SCROLL_BAR);
		_k5 = LuaValue.tableOf(0, 3);
		_k5.set(KEY_ORIENTATION, TWO);
		_k6 = LuaValue.tableOf(4, 0);
		// Likewise {90, 0, 10, 100}: x is 100 - 10 - 0, which puts the bar against the far edge.
		_v1 = NINETY;
		_v2 = ZERO;
		_v3 = DEFAULT_SCROLLBAR_WIDTH;
		_v4 = HUNDRED;
		_k6.rawset(1, _v1);
		_k6.rawset(2, _v2);
		_k6.rawset(3, _v3);
		_k6.rawset(4, _v4);
		_k5.set(KEY_POSITION, _k6);
		_k5.set(KEY_DEPTH, RADIUS);
		_k4 = _k4.call(_k5);
		_k3.set(KEY_VERTICAL_SCROLL_BAR, _k4);
		env.set(KEY_COMPONENTS, _k3);
		// Each method object gets env before it is stored, because every method looks up this
		// through it; with env left null the first call would throw a NullPointerException.
		LuaValue _k7 = (LuaValue)new lua.ui_scrollPane$setPosition();
		((lua.ui_scrollPane$setPosition)_k7).env = env;
		env.set(KEY_SET_POSITION, _k7);
		LuaValue _k8 = (LuaValue)new lua.ui_scrollPane$setBgColor();
		((lua.ui_scrollPane$setBgColor)_k8).env = env;
		env.set(KEY_SET_BG_COLOR, _k8);
		LuaValue _k9 = (LuaValue)new lua.ui_scrollPane$getBgColor();
		((lua.ui_scrollPane$getBgColor)_k9).env = env;
		env.set(KEY_GET_BG_COLOR, _k9);
		LuaValue _k10 = (LuaValue)new lua.ui_scrollPane$setDrawOutline();
		((lua.ui_scrollPane$setDrawOutline)_k10).env = env;
		env.set(KEY_SET_DRAW_OUTLINE, _k10);
		LuaValue _k11 = (LuaValue)new lua.ui_scrollPane$setFillOutline();
		((lua.ui_scrollPane$setFillOutline)_k11).env = env;
		env.set(KEY_SET_FILL_OUTLINE, _k11);

        return NONE;
	}

}
