/*
 * Builds a split component. It runs with env as the component's table, sets its defaults and
 * installs six functions that share that env. setPosition and setSplitPos store a value and then
 * call doLayout, which places two children on either side of a splitter bar that is width pixels
 * thick. The mouse handlers share isResizing and splitPos: onMousePressed starts a resize when the
 * pointer is on the bar, onMouseDragged then updates splitPos, and onMouseMoved changes the cursor
 * over the bar.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_verticalSplit extends VarArgFunction {
	LuaValue env;
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue SPLIT_POS = LuaString.valueOf("splitPos");
	static final LuaValue HALF = LuaValue.valueOf(0.5);
	static final LuaValue MIN_SPLIT_POS = LuaString.valueOf("minSplitPos");
	static final LuaValue ONE_TENTH = LuaValue.valueOf(0.1);
	static final LuaValue MAX_SPLIT_POS = LuaString.valueOf("maxSplitPos");
	static final LuaValue NINE_TENTHS = LuaValue.valueOf(0.9);
	static final LuaValue IS_RESIZING = LuaString.valueOf("isResizing");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	static final LuaValue SIX = LuaValue.valueOf(6);
	static final LuaValue SET_POSITION = LuaString.valueOf("setPosition");
	static final LuaValue SET_SPLIT_POS = LuaString.valueOf("setSplitPos");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
	static final LuaValue ON_MOUSE_DRAGGED = LuaString.valueOf("onMouseDragged");
	static final LuaValue ON_MOUSE_PRESSED = LuaString.valueOf("onMousePressed");
	static final LuaValue ON_MOUSE_MOVED = LuaString.valueOf("onMouseMoved");
	public ui_verticalSplit() {
	}
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);    /* isChildComponent = true */
		// The default ratio of 0.5 puts the bar halfway: with width 6 and a height of 400, the bar
		// spans 197 to 203.
		env.set(SPLIT_POS, HALF);    /* splitPos = 0.5 */
		env.set(MIN_SPLIT_POS, ONE_TENTH);    /* minSplitPos = 0.1 */
		env.set(MAX_SPLIT_POS, NINE_TENTHS);    /* maxSplitPos = 0.9 */
		env.set(IS_RESIZING, LuaValue.FALSE);    /* isResizing = false */
		// width is the bar's thickness. The hit tests accept a pointer within width/2 of the bar
		// line.
		env.set(WIDTH, SIX);    /* width = 6 */
		ui_verticalSplit$setPosition setPosition = new ui_verticalSplit$setPosition();
		// Each function reads this and its globals through its own env field, so env is assigned
		// before the function is stored where it can be called.
		setPosition.env = env;
		env.set(SET_POSITION, setPosition);    /* setPosition = <function> */
		ui_verticalSplit$setSplitPos setSplitPos = new ui_verticalSplit$setSplitPos();
		setSplitPos.env = env;
		env.set(SET_SPLIT_POS, setSplitPos);    /* setSplitPos = <function> */
		ui_verticalSplit$doLayout doLayout = new ui_verticalSplit$doLayout();
		doLayout.env = env;
		env.set(DO_LAYOUT, doLayout);    /* doLayout = <function> */
		ui_verticalSplit$onMouseDragged onMouseDragged = new ui_verticalSplit$onMouseDragged();
		onMouseDragged.env = env;
		env.set(ON_MOUSE_DRAGGED, onMouseDragged);    /* onMouseDragged = <function> */
		ui_verticalSplit$onMousePressed onMousePressed = new ui_verticalSplit$onMousePressed();
		onMousePressed.env = env;
		env.set(ON_MOUSE_PRESSED, onMousePressed);    /* onMousePressed = <function> */
		ui_verticalSplit$onMouseMoved onMouseMoved = new ui_verticalSplit$onMouseMoved();
		onMouseMoved.env = env;
		env.set(ON_MOUSE_MOVED, onMouseMoved);    /* onMouseMoved = <function> */
		return LuaValue.NONE;
	}
	/**
	 * Supplies the table that onInvoke writes into; it must be set before onInvoke runs.
	 */
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
