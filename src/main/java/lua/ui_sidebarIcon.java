/*
 * Runs as the constructor body for a sidebar icon against a component env. It sets the
 * image-component class and defaults, then installs mouse handlers and a draw function. The enter
 * and leave handlers stamp mouseIn and mouseOut with the clock, and draw reads those stamps to
 * fade the icon's colour. The defaults set here are therefore the starting point of that
 * animation. initupvalue1 must run before the first invocation.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_sidebarIcon extends VarArgFunction {
	LuaValue env;
	final static LuaValue KEY_CLASS = LuaValue.valueOf("class");
	final static LuaValue BASE_IMAGE_COMPONENT_CLASS = LuaValue.valueOf("com.alnoro.xjet.comp.ui.BaseImageComponent");
	final static LuaValue KEY_IS_CHILD_COMPONENT = LuaValue.valueOf("isChildComponent");
	final static LuaValue ZERO = LuaValue.valueOf(0);
	final static LuaValue POINT_SEVEN = LuaValue.valueOf(0.7);
	final static LuaValue KEY_BASE_COLOR = LuaValue.valueOf("baseColor");
	final static LuaValue ONE = LuaValue.valueOf(1);
	final static LuaValue KEY_HIGHLIGHT_COLOR = LuaValue.valueOf("highlightColor");
	final static LuaValue KEY_ANIM_TIME = LuaValue.valueOf("animTime");
	final static LuaValue POINT_TWO = LuaValue.valueOf(0.2);
	final static LuaValue KEY_SCALE = LuaValue.valueOf("scale");
	final static LuaValue TWO = LuaValue.valueOf(2);
	final static LuaValue KEY_MOUSE_IN = LuaValue.valueOf("mouseIn");
	final static LuaValue KEY_MOUSE_OUT = LuaValue.valueOf("mouseOut");
	final static LuaValue KEY_UIDEFS = LuaValue.valueOf("uidefs");
	final static LuaValue KEY_CURSORS = LuaValue.valueOf("cursors");
	final static LuaValue KEY_HAND = LuaValue.valueOf("hand");
	final static LuaValue KEY_CURSOR = LuaValue.valueOf("cursor");
	final static LuaValue KEY_ON_MOUSE_ENTERED = LuaValue.valueOf("onMouseEntered");
	final static LuaValue KEY_ON_MOUSE_LEFT = LuaValue.valueOf("onMouseLeft");
	final static LuaValue KEY_ON_MOUSE_PRESSED = LuaValue.valueOf("onMousePressed");
	final static LuaValue KEY_ON_MOUSE_RELEASED = LuaValue.valueOf("onMouseReleased");
	final static LuaValue KEY_DRAW = LuaValue.valueOf("draw");

	public final void initupvalue1(LuaValue env) { this.env = env; }

	@Override
	public final Varargs onInvoke(Varargs args) {		
		args = args.subargs(1);


		//- Component requirements
		env.set(KEY_CLASS, BASE_IMAGE_COMPONENT_CLASS);
		env.set(KEY_IS_CHILD_COMPONENT, TRUE);
		// Colours are four-entry arrays: the base is 0, 0, 0 with 0.7 in the fourth slot, and the
		// highlight is all ones.
		LuaValue baseColor = LuaValue.tableOf(4, 0);
		baseColor.rawset(1, ZERO);
		baseColor.rawset(2, ZERO);
		baseColor.rawset(3, ZERO);
		baseColor.rawset(4, POINT_SEVEN);
		env.set(KEY_BASE_COLOR, baseColor);
		LuaValue highlightColor = LuaValue.tableOf(4, 0);
		highlightColor.rawset(1, ONE);
		highlightColor.rawset(2, ONE);
		highlightColor.rawset(3, ONE);
		highlightColor.rawset(4, ONE);
		env.set(KEY_HIGHLIGHT_COLOR, highlightColor);
		// animTime is compared with differences of os.clock readings, so the fade lasts 0.2
		// seconds of that clock.
		env.set(KEY_ANIM_TIME, POINT_TWO);
		env.set(KEY_SCALE, TWO);
		// Both stamps start at 0, so draw first takes its mouse-left branch, where t is already 1
		// once os.clock reaches 0.2.
		env.set(KEY_MOUSE_IN, ZERO);
		env.set(KEY_MOUSE_OUT, ZERO);
		LuaValue cursor = env.get(KEY_UIDEFS);
		cursor = cursor.get(KEY_CURSORS);
		cursor = cursor.get(KEY_HAND);
		// Requires uidefs.cursors in env; its hand cursor becomes this icon's cursor.
		env.set(KEY_CURSOR, cursor);
		ui_sidebarIcon$onMouseEntered onMouseEntered = new ui_sidebarIcon$onMouseEntered();
		onMouseEntered.env = env;
		env.set(KEY_ON_MOUSE_ENTERED, onMouseEntered);
		ui_sidebarIcon$onMouseLeft onMouseLeft = new ui_sidebarIcon$onMouseLeft();
		onMouseLeft.env = env;
		env.set(KEY_ON_MOUSE_LEFT, onMouseLeft);
		// The press handler reads no env, so it is installed without one.
		ui_sidebarIcon$onMousePressed onMousePressed = new ui_sidebarIcon$onMousePressed();
		env.set(KEY_ON_MOUSE_PRESSED, onMousePressed);
		ui_sidebarIcon$onMouseReleased onMouseReleased = new ui_sidebarIcon$onMouseReleased();
		onMouseReleased.env = env;
		env.set(KEY_ON_MOUSE_RELEASED, onMouseReleased);
		ui_sidebarIcon$draw draw = new ui_sidebarIcon$draw();
		draw.env = env;
		env.set(KEY_DRAW, draw);

        return NONE;
	}

}
