/*
 * Builds a framed text area in the Lua environment table it is given. It stores the class, the
 * child flag and the frame shape settings, copies colours, font and insets out of uidefs.frame and
 * uidefs.textArea, and installs four closures under setEnabled, postInit, setColors and draw. Each
 * closure receives this same env, so they share state through it and find each other by name when
 * called. initupvalue1 must supply env before the function is invoked, because onInvoke writes to
 * it straight away.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_frameTextArea extends VarArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_CLASS = LuaString.valueOf("class");
	static final LuaValue CLASS_BASE_TEXT_AREA = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTextArea");
	static final LuaValue KEY_IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue KEY_RADIUS = LuaString.valueOf("radius");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue KEY_DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue KEY_FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue KEY_UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue KEY_FRAME = LuaString.valueOf("frame");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue KEY_TEXT_AREA = LuaString.valueOf("textArea");
	static final LuaValue KEY_TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue KEY_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	static final LuaValue KEY_FONT = LuaString.valueOf("font");
	static final LuaValue KEY_INSETS = LuaString.valueOf("insets");
	static final LuaValue KEY_SET_ENABLED = LuaString.valueOf("setEnabled");
	static final LuaValue KEY_POST_INIT = LuaString.valueOf("postInit");
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");
	static final LuaValue KEY_DRAW = LuaString.valueOf("draw");

	public ui_frameTextArea() {
		super();
	}

	public final Varargs onInvoke(Varargs args) {
		// None of the arguments are read after this point.
		args = args.subargs(1);
		LuaValue uidefs, frameDefaults, textAreaDefaults;
		LuaValue fgColor, bgColor, textColor, disabledTextColor, font, insets;

		env.set(KEY_CLASS,CLASS_BASE_TEXT_AREA);
		env.set(KEY_IS_CHILD_COMPONENT,LuaValue.TRUE);
		// Radius 0 with drawOutline true and fillOutline false makes draw paint a plain rectangle
		// outline with no fill, until these fields are changed.
		env.set(KEY_RADIUS,ZERO);
		env.set(KEY_DRAW_OUTLINE,LuaValue.TRUE);
		env.set(KEY_FILL_OUTLINE,LuaValue.FALSE);
		// copy the default colours, font and insets from uidefs
		uidefs = env.get(KEY_UIDEFS);
		frameDefaults = uidefs.get(KEY_FRAME);
		fgColor = frameDefaults.get(KEY_FG_COLOR);
		env.set(KEY_FG_COLOR,fgColor);
		uidefs = env.get(KEY_UIDEFS);
		frameDefaults = uidefs.get(KEY_FRAME);
		bgColor = frameDefaults.get(KEY_BG_COLOR);
		env.set(KEY_BG_COLOR,bgColor);
		uidefs = env.get(KEY_UIDEFS);
		textAreaDefaults = uidefs.get(KEY_TEXT_AREA);
		textColor = textAreaDefaults.get(KEY_TEXT_COLOR);
		env.set(KEY_TEXT_COLOR,textColor);
		uidefs = env.get(KEY_UIDEFS);
		textAreaDefaults = uidefs.get(KEY_TEXT_AREA);
		disabledTextColor = textAreaDefaults.get(KEY_DISABLED_TEXT_COLOR);
		env.set(KEY_DISABLED_TEXT_COLOR,disabledTextColor);
		uidefs = env.get(KEY_UIDEFS);
		textAreaDefaults = uidefs.get(KEY_TEXT_AREA);
		font = textAreaDefaults.get(KEY_FONT);
		env.set(KEY_FONT,font);
		uidefs = env.get(KEY_UIDEFS);
		textAreaDefaults = uidefs.get(KEY_TEXT_AREA);
		insets = textAreaDefaults.get(KEY_INSETS);
		env.set(KEY_INSETS,insets);
		// The closures are created only after the defaults are in place. None of them runs here,
		// so setColors waits until postInit or setEnabled calls it.
		ui_frameTextArea$setEnabled setEnabled = new ui_frameTextArea$setEnabled();
		setEnabled.env = env;
		env.set(KEY_SET_ENABLED,setEnabled);
		ui_frameTextArea$postInit postInit = new ui_frameTextArea$postInit();
		postInit.env = env;
		env.set(KEY_POST_INIT,postInit);
		ui_frameTextArea$setColors setColors = new ui_frameTextArea$setColors();
		setColors.env = env;
		env.set(KEY_SET_COLORS,setColors);
		ui_frameTextArea$draw draw = new ui_frameTextArea$draw();
		draw.env = env;
		env.set(KEY_DRAW,draw);

		return NONE;
	}

	/**
	 * This must run before onInvoke, otherwise env is null and the first env.set throws a
	 * NullPointerException.
	 */
	public final void initupvalue1 (LuaValue env) {
		this.env = env;
	}

}
