package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Script body that turns env into a clickable image icon whose colour fades between a base and a
 * highlight colour on hover.
 */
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
		// draw passes both colour tables to mixColors, so they must stay four-slot tables in the
		// same layout.
		LuaValue _k1 = LuaValue.tableOf(4, 0);
		LuaValue _v1 = ZERO;
		LuaValue _v2 = ZERO;
		LuaValue _v3 = ZERO;
		LuaValue _v4 = POINT_SEVEN;
		_k1.rawset(1, _v1);
		_k1.rawset(2, _v2);
		_k1.rawset(3, _v3);
		_k1.rawset(4, _v4);
		env.set(KEY_BASE_COLOR, _k1);
		LuaValue _k2 = LuaValue.tableOf(4, 0);
		_v1 = ONE;
		_v2 = ONE;
		_v3 = ONE;
		_v4 = ONE;
		_k2.rawset(1, _v1);
		_k2.rawset(2, _v2);
		_k2.rawset(3, _v3);
		_k2.rawset(4, _v4);
		env.set(KEY_HIGHLIGHT_COLOR, _k2);
		// animTime is the fade length in os.clock seconds, and draw divides by it, so it must not
		// be zero.
		env.set(KEY_ANIM_TIME, POINT_TWO);
		env.set(KEY_SCALE, TWO);
		// Both timestamps start at 0, so draw takes the fade-back branch and shows the base colour
		// once the clock passes animTime.
		env.set(KEY_MOUSE_IN, ZERO);
		env.set(KEY_MOUSE_OUT, ZERO);
		LuaValue _k3 = env.get(KEY_UIDEFS);
		_k3 = _k3.get(KEY_CURSORS);
		_k3 = _k3.get(KEY_HAND);
		env.set(KEY_CURSOR, _k3);
		LuaValue _k4 = (LuaValue)new lua.ui_sidebarIcon$onMouseEntered();
		((lua.ui_sidebarIcon$onMouseEntered)_k4).env = env;
		env.set(KEY_ON_MOUSE_ENTERED, _k4);
		LuaValue _k5 = (LuaValue)new lua.ui_sidebarIcon$onMouseLeft();
		((lua.ui_sidebarIcon$onMouseLeft)_k5).env = env;
		env.set(KEY_ON_MOUSE_LEFT, _k5);
		// onMousePressed has no env field and reads nothing from it, so it is stored without one.
		LuaValue _k6 = (LuaValue)new lua.ui_sidebarIcon$onMousePressed();
		env.set(KEY_ON_MOUSE_PRESSED, _k6);
		LuaValue _k7 = (LuaValue)new lua.ui_sidebarIcon$onMouseReleased();
		((lua.ui_sidebarIcon$onMouseReleased)_k7).env = env;
		env.set(KEY_ON_MOUSE_RELEASED, _k7);
		LuaValue _k8 = (LuaValue)new lua.ui_sidebarIcon$draw();
		((lua.ui_sidebarIcon$draw)_k8).env = env;
		env.set(KEY_DRAW, _k8);

        return NONE;
	}

}
