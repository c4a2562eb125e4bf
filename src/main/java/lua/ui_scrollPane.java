/*
 * Runs as the constructor body for a scroll pane component against a component env. It fills that
 * env with defaults: the class, the child flag, a scrollbar width of 10, zero insets and a pan
 * cursor. It builds a frame and two scroll bars through the ui factories and collects them in a
 * components table. It then installs setPosition, setBgColor, getBgColor, setDrawOutline and
 * setFillOutline. Each method object gets the same env, so they share state through its "this"
 * entry. initupvalue1 must be called first, or env is null when onInvoke runs.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_scrollPane extends VarArgFunction {
	/**
	 * Set only by initupvalue1; onInvoke dereferences it immediately.
	 */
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

	public final void initupvalue1(LuaValue env) { this.env = env; }

	@Override
	public final Varargs onInvoke(Varargs args) {		
		args = args.subargs(1);


		//- Component requirements
		env.set(KEY_CLASS, BASE_SCROLL_PANE_CLASS);
		env.set(KEY_IS_CHILD_COMPONENT, TRUE);
		env.set(KEY_SCROLLBAR_WIDTH, DEFAULT_SCROLLBAR_WIDTH);
		// Four zeros, which setPosition reads as the left, top, right and bottom insets.
		LuaValue insets = LuaValue.tableOf(4, 0);
		insets.rawset(1, ZERO);
		insets.rawset(2, ZERO);
		insets.rawset(3, ZERO);
		insets.rawset(4, ZERO);
		env.set(KEY_INSETS, insets);
		// Needs uidefs.cursors to be a table in env; its handle cursor becomes the pan cursor.
		LuaValue cursor = env.get(KEY_UIDEFS);
		cursor = cursor.get(KEY_CURSORS);
		cursor = cursor.get(KEY_HANDLE);
		env.set(KEY_PAN_CURSOR, cursor);

		LuaValue components = LuaValue.tableOf(0, 3);
		LuaValue factory = env.get(KEY_UI);
		factory = factory.get(KEY_FRAME);
		// The frame is built filled and without an outline; setFillOutline and setDrawOutline
		// change these two keys on the frame later.
		LuaValue options = LuaValue.tableOf(0, 4);

		options.set(KEY_RADIUS, RADIUS);
		options.set(KEY_FILL_OUTLINE, TRUE);
		options.set(KEY_DRAW_OUTLINE, FALSE);
		options.set(KEY_DEPTH, DEPTH);
		LuaValue child = factory.call(options);
		components.set(KEY_FRAME, child);
		factory = env.get(KEY_UI);
		factory = factory.get(KEY_SCROLL_BAR);
		options = LuaValue.tableOf(0, 3);
		options.set(KEY_ORIENTATION, ONE);
		// The initial bounds assume a pane 100 wide: the horizontal bar sits at 0,0 and is 100
		// long and 10 high. setPosition recomputes them from the real size.
		LuaValue bounds = LuaValue.tableOf(4, 0);
		bounds.rawset(1, ZERO);
		bounds.rawset(2, ZERO);
		bounds.rawset(3, HUNDRED);
		bounds.rawset(4, DEFAULT_SCROLLBAR_WIDTH);
		options.set(KEY_POSITION, bounds);
		// Both bars get depth 5, while the frame was given -1.
		options.set(KEY_DEPTH, RADIUS);
		child = factory.call(options);
		components.set(KEY_HORIZONTAL_SCROLL_BAR, child);
		factory = env.get(KEY_UI);
		factory = factory.get(KEY_SCROLL_BAR);
		options = LuaValue.tableOf(0, 3);
		options.set(KEY_ORIENTATION, TWO);
		bounds = LuaValue.tableOf(4, 0);
		// An x of 90 is 100 minus the default width 10, which puts the vertical bar at the right
		// edge of that 100-unit pane.
		bounds.rawset(1, NINETY);
		bounds.rawset(2, ZERO);
		bounds.rawset(3, DEFAULT_SCROLLBAR_WIDTH);
		bounds.rawset(4, HUNDRED);
		options.set(KEY_POSITION, bounds);
		options.set(KEY_DEPTH, RADIUS);
		child = factory.call(options);
		components.set(KEY_VERTICAL_SCROLL_BAR, child);
		// The keys frame, horizontalScrollBar and verticalScrollBar match the names the installed
		// methods later look up on "this".
		env.set(KEY_COMPONENTS, components);
		// Each method holds the env itself rather than a snapshot, so it acts on whatever "this"
		// refers to at call time.
		ui_scrollPane$setPosition setPosition = new ui_scrollPane$setPosition();
		setPosition.env = env;
		env.set(KEY_SET_POSITION, setPosition);
		ui_scrollPane$setBgColor setBgColor = new ui_scrollPane$setBgColor();
		setBgColor.env = env;
		env.set(KEY_SET_BG_COLOR, setBgColor);
		ui_scrollPane$getBgColor getBgColor = new ui_scrollPane$getBgColor();
		getBgColor.env = env;
		env.set(KEY_GET_BG_COLOR, getBgColor);
		ui_scrollPane$setDrawOutline setDrawOutline = new ui_scrollPane$setDrawOutline();
		setDrawOutline.env = env;
		env.set(KEY_SET_DRAW_OUTLINE, setDrawOutline);
		ui_scrollPane$setFillOutline setFillOutline = new ui_scrollPane$setFillOutline();
		setFillOutline.env = env;
		env.set(KEY_SET_FILL_OUTLINE, setFillOutline);

        return NONE;
	}

}
