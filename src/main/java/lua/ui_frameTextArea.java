package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Defines a base text area component by filling env with default style values and its methods.
 * setColors, draw and the other functions share this same env.
 */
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

	public final Varargs onInvoke(Varargs $arg) {
		// Drops the first argument; the remaining arguments are not read.
		$arg = $arg.subargs(1);
		LuaValue $1 = null, $2 = null, $3 = null, $4 = null, $5 = null;
		LuaValue $6 = null, $7 = null, $8 = null, $9 = null, $10 = null;

		// env must be set through initupvalue1 before this runs, or these calls throw a
		// NullPointerException.
		env.set(KEY_CLASS,CLASS_BASE_TEXT_AREA);
		env.set(KEY_IS_CHILD_COMPONENT,LuaValue.TRUE);
		env.set(KEY_RADIUS,ZERO);
		env.set(KEY_DRAW_OUTLINE,LuaValue.TRUE);
		env.set(KEY_FILL_OUTLINE,LuaValue.FALSE);
		// copy the default colours, font and insets from uidefs
		$1 = env.get(KEY_UIDEFS);
		// Each value is read once here, so reassigning an entry in uidefs later leaves this
		// component's value unchanged. A nil uidefs, frame or textArea raises a Lua error.
		$2 = $1.get(KEY_FRAME);
		$3 = $2.get(KEY_FG_COLOR);
		env.set(KEY_FG_COLOR,$3);
		$4 = env.get(KEY_UIDEFS);
		$5 = $4.get(KEY_FRAME);
		$6 = $5.get(KEY_BG_COLOR);
		env.set(KEY_BG_COLOR,$6);
		$7 = env.get(KEY_UIDEFS);
		$8 = $7.get(KEY_TEXT_AREA);
		$9 = $8.get(KEY_TEXT_COLOR);
		env.set(KEY_TEXT_COLOR,$9);
		$10 = env.get(KEY_UIDEFS);
		$1 = $10.get(KEY_TEXT_AREA);
		$2 = $1.get(KEY_DISABLED_TEXT_COLOR);
		env.set(KEY_DISABLED_TEXT_COLOR,$2);
		$3 = env.get(KEY_UIDEFS);
		$4 = $3.get(KEY_TEXT_AREA);
		$5 = $4.get(KEY_FONT);
		env.set(KEY_FONT,$5);
		$6 = env.get(KEY_UIDEFS);
		$7 = $6.get(KEY_TEXT_AREA);
		$8 = $7.get(KEY_INSETS);
		env.set(KEY_INSETS,$8);
		// Each function gets env before it is stored. They look setColors up by name when called,
		// so the order of definition does not matter.
		$9 = new ui_frameTextArea$setEnabled();
		((ui_frameTextArea$setEnabled) $9).env = env;
		env.set(KEY_SET_ENABLED,$9);
		$10 = new ui_frameTextArea$postInit();
		((ui_frameTextArea$postInit) $10).env = env;
		env.set(KEY_POST_INIT,$10);
		$1 = new ui_frameTextArea$setColors();
		((ui_frameTextArea$setColors) $1).env = env;
		env.set(KEY_SET_COLORS,$1);
		$2 = new ui_frameTextArea$draw();
		((ui_frameTextArea$draw) $2).env = env;
		env.set(KEY_DRAW,$2);

		return NONE;
	}

	public final void initupvalue1 (LuaValue _env) {
		this.env = _env;
	}

}
