/*
 * Initializes a panel by writing defaults into the shared env table: class and focus names, radius
 * and outline flags, a zero drag offset, movable false, and colors from uidefs.panel. It then
 * builds an inner frame through ui.frame and installs accessors and mouse handlers that all hold
 * this same env. The accessors go through this.frame, while the handlers use this.position and
 * this.dragOffset: a press records the offset that a later drag subtracts.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_panel extends VarArgFunction {
	/**
	 * Must be set by initupvalue1 before onInvoke, or the first env.set throws a
	 * NullPointerException.
	 */
	LuaValue env;
	static final LuaValue CLASS_KEY = LuaString.valueOf("class");
	static final LuaValue BASE_PANEL_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.BasePanel");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue FOCUS_CONTAINER = LuaString.valueOf("focusContainer");
	static final LuaValue DEFAULT_FOCUS_CONTAINER = LuaString.valueOf("com.alnoro.xjet.comp.ui.DefaultFocusContainer");
	static final LuaValue RADIUS = LuaString.valueOf("radius");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue DRAG_OFFSET = LuaString.valueOf("dragOffset");
	static final LuaValue MOVABLE = LuaString.valueOf("movable");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue PANEL = LuaString.valueOf("panel");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue UI = LuaString.valueOf("ui");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue SET_DRAW_OUTLINE = LuaString.valueOf("setDrawOutline");
	static final LuaValue GET_DRAW_OUTLINE = LuaString.valueOf("getDrawOutline");
	static final LuaValue SET_FILL_OUTLINE = LuaString.valueOf("setFillOutline");
	static final LuaValue GET_FILL_OUTLINE = LuaString.valueOf("getFillOutline");
	static final LuaValue SET_RADIUS = LuaString.valueOf("setRadius");
	static final LuaValue GET_RADIUS = LuaString.valueOf("getRadius");
	static final LuaValue SET_BG_COLOR = LuaString.valueOf("setBgColor");
	static final LuaValue GET_BG_COLOR = LuaString.valueOf("getBgColor");
	static final LuaValue SET_FG_COLOR = LuaString.valueOf("setFgColor");
	static final LuaValue GET_FG_COLOR = LuaString.valueOf("getFgColor");
	static final LuaValue ON_MOUSE_PRESSED = LuaString.valueOf("onMousePressed");
	static final LuaValue ON_MOUSE_DRAGGED = LuaString.valueOf("onMouseDragged");
	
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);

		// Marks the panel as a child component and names its default focus container; the frame
		// built below is given the opposite child flag.
		env.set(ui_panel.CLASS_KEY, ui_panel.BASE_PANEL_CLASS);

		env.set(ui_panel.IS_CHILD_COMPONENT, LuaValue.TRUE);

		env.set(ui_panel.FOCUS_CONTAINER, ui_panel.DEFAULT_FOCUS_CONTAINER);

		// These top-level values are separate from the frame's copies below; the accessors only
		// read and write the frame's.
		env.set(ui_panel.RADIUS, ui_panel.ZERO);
		env.set(ui_panel.DRAW_OUTLINE, LuaValue.FALSE);
		env.set(ui_panel.FILL_OUTLINE, LuaValue.TRUE);

		// A preallocated {0, 0}; it stays the offset until a first-button press on a movable panel
		// stores a new table.
		LuaValue dragOffset = LuaValue.tableOf(2, 0);
		dragOffset.rawset(1, ZERO);
		dragOffset.rawset(2, ZERO);

		env.set(ui_panel.DRAG_OFFSET, dragOffset);
		// While this.movable is false, the drag handler returns false and moves nothing.
		env.set(ui_panel.MOVABLE, LuaValue.FALSE);
		
		// If uidefs or uidefs.panel is nil, indexing raises a Lua error and the remaining setup is
		// skipped.
		LuaValue value = env.get(ui_panel.UIDEFS);
		value = value.get(ui_panel.PANEL);
		value = value.get(ui_panel.FG_COLOR);

		env.set(ui_panel.FG_COLOR, value);

		value = env.get(ui_panel.UIDEFS);
		value = value.get(ui_panel.PANEL);
		value = value.get(ui_panel.BG_COLOR);
		
		env.set(ui_panel.BG_COLOR, value);
		
		LuaValue factory = env.get(ui_panel.UI);
		factory = factory.get(ui_panel.FRAME);

		// Build the inner frame from its settings table
		LuaValue frameSettings = LuaValue.tableOf(0, 4);
		frameSettings.set(ui_panel.IS_CHILD_COMPONENT, LuaValue.FALSE);
		frameSettings.set(ui_panel.RADIUS ,ui_panel.ZERO);
		frameSettings.set(ui_panel.DRAW_OUTLINE, LuaValue.FALSE);
		frameSettings.set(ui_panel.FILL_OUTLINE, LuaValue.TRUE);
		
		// The frame gets isChildComponent false and the same radius and outline defaults; the
		// factory's result is stored as frame.
		LuaValue frame = factory.call(frameSettings);
		env.set(ui_panel.FRAME, frame);

		// Each helper reads through its env field at call time, so that field must be assigned
		// before the function is first called.
		ui_panel$setDrawOutline setDrawOutline = new ui_panel$setDrawOutline();
		setDrawOutline.env = this.env;
		
		env.set(ui_panel.SET_DRAW_OUTLINE, setDrawOutline);
		
		ui_panel$getDrawOutline getDrawOutline = new ui_panel$getDrawOutline();
		getDrawOutline.env = this.env;
		
		env.set(ui_panel.GET_DRAW_OUTLINE, getDrawOutline);
		
		ui_panel$setFillOutline setFillOutline = new ui_panel$setFillOutline();
		setFillOutline.env = this.env;
		
		env.set(ui_panel.SET_FILL_OUTLINE, setFillOutline);		
		
		ui_panel$getFillOutline getFillOutline = new ui_panel$getFillOutline();
		getFillOutline.env = this.env;
		
		env.set(ui_panel.GET_FILL_OUTLINE, getFillOutline);
		
		ui_panel$setRadius setRadius = new ui_panel$setRadius();
		setRadius.env = this.env;

		env.set(ui_panel.SET_RADIUS, setRadius);
		
		ui_panel$getRadius getRadius = new ui_panel$getRadius();
		getRadius.env = this.env;

		env.set(ui_panel.GET_RADIUS, getRadius);

		ui_panel$setBgColor setBgColor = new ui_panel$setBgColor();
		setBgColor.env = this.env;

		env.set(ui_panel.SET_BG_COLOR, setBgColor);

		ui_panel$getBgColor getBgColor = new ui_panel$getBgColor();
		getBgColor.env = this.env;
		
		env.set(ui_panel.GET_BG_COLOR, getBgColor);
		
		ui_panel$setFgColor setFgColor = new ui_panel$setFgColor();
		setFgColor.env = this.env;
		
		env.set(ui_panel.SET_FG_COLOR, setFgColor);		
		
		ui_panel$getFgColor getFgColor = new ui_panel$getFgColor();
		getFgColor.env = this.env;
		
		env.set(ui_panel.GET_FG_COLOR, getFgColor);

		// Sharing env means the offset written by onMousePressed is the one onMouseDragged
		// subtracts.
		ui_panel$onMousePressed onMousePressed = new ui_panel$onMousePressed();
		onMousePressed.env = this.env;
		
		env.set(ui_panel.ON_MOUSE_PRESSED, onMousePressed);
		
		ui_panel$onMouseDragged onMouseDragged = new ui_panel$onMouseDragged();
		onMouseDragged.env = this.env;
		
		env.set(ui_panel.ON_MOUSE_DRAGGED, onMouseDragged);
		
		return LuaValue.NONE;
	}
	
	/**
	 * Stores the table that onInvoke fills and hands to every helper; it must run first.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
