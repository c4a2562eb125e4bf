/*
 * Sets a label component's defaults in the shared environment and installs its behavior functions:
 * setEnabled, postInit, setColors, setTextColor and draw. The frame defaults match a plain frame
 * except that fillOutline is false. The text color, disabled text color, font and insets are taken
 * from uidefs.label. Each installed function holds this same environment and looks up its helpers
 * by name when it is called. Because of that, the order in which they are installed does not
 * matter, as long as all of them exist before any is called. initupvalue1 must be called first.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_frameLabel extends VarArgFunction {
	LuaValue env;
	static final LuaValue CLASS = LuaString.valueOf("class");
	static final LuaValue BASE_TEXT_COMPONENT = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTextComponent");
	static final LuaValue RADIUS = LuaString.valueOf("radius");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue LABEL = LuaString.valueOf("label");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	static final LuaValue FONT = LuaString.valueOf("font");
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue SET_ENABLED = LuaString.valueOf("setEnabled");
	static final LuaValue POST_INIT = LuaString.valueOf("postInit");
	static final LuaValue SET_COLORS = LuaString.valueOf("setColors");
	static final LuaValue SET_TEXT_COLOR = LuaString.valueOf("setTextColor");
	static final LuaValue DRAW = LuaString.valueOf("draw");
	
	public final Varargs onInvoke(Varargs varargs) {
		varargs = varargs.subargs(1);
		// class is set to the name of a base text component class, given as a string.
		this.env.set(CLASS, BASE_TEXT_COMPONENT);
		this.env.set(RADIUS, ZERO);
		this.env.set(DRAW_OUTLINE, LuaValue.TRUE);
		this.env.set(FILL_OUTLINE, LuaValue.FALSE);
		LuaValue value = this.env.get(UIDEFS);
		value = value.get(FRAME);
		value = value.get(FG_COLOR);
		// This frame color is only a starting value; setColors replaces fgColor with textColor or
		// disabledTextColor once postInit runs.
		this.env.set(FG_COLOR, value);
		value = this.env.get(UIDEFS);
		value = value.get(FRAME);
		value = value.get(BG_COLOR);
		this.env.set(BG_COLOR, value);
		// lineWidth is not set here, because the label draw function passes no line width.
		this.env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
		// Every value from uidefs.label is read now, so a missing uidefs or label entry raises a
		// Lua error during this call.
		value = this.env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(TEXT_COLOR);
		this.env.set(TEXT_COLOR, value);
		value = this.env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(DISABLED_TEXT_COLOR);
		this.env.set(DISABLED_TEXT_COLOR, value);
		value = this.env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(FONT);
		this.env.set(FONT, value);
		value = this.env.get(UIDEFS);
		value = value.get(LABEL);
		value = value.get(INSETS);
		this.env.set(INSETS, value);
		ui_frameLabel$setEnabled setEnabled = new ui_frameLabel$setEnabled();
		setEnabled.env = this.env;
		this.env.set(SET_ENABLED, setEnabled);
		ui_frameLabel$postInit postInit = new ui_frameLabel$postInit();
		postInit.env = this.env;
		// postInit only applies the colors; it depends on setColors being installed by the time it
		// is called.
		this.env.set(POST_INIT, postInit);
		ui_frameLabel$setColors setColors = new ui_frameLabel$setColors();
		setColors.env = this.env;
		this.env.set(SET_COLORS, setColors);
		ui_frameLabel$setTextColor setTextColor = new ui_frameLabel$setTextColor();
		setTextColor.env = this.env;
		this.env.set(SET_TEXT_COLOR, setTextColor);
		// draw is installed last, and it overwrites any existing draw entry in the environment.
		ui_frameLabel$draw draw = new ui_frameLabel$draw();
		draw.env = this.env;
		this.env.set(DRAW, draw);
		return LuaValue.NONE;
	}
	
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
