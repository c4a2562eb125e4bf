package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Sets fgColor from the hover fade, then calls xjet.ui.drawComponentDelegate, so the colour must
 * be set before that call.
 */
public class ui_sidebarIcon$draw extends ZeroArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_BASE_COLOR = LuaValue.valueOf("baseColor");
	final static LuaValue KEY_HIGHLIGHT_COLOR = LuaValue.valueOf("highlightColor");
	final static LuaValue KEY_MOUSE_IN = LuaValue.valueOf("mouseIn");
	final static LuaValue KEY_MOUSE_OUT = LuaValue.valueOf("mouseOut");
	final static LuaValue KEY_ANIM_TIME = LuaValue.valueOf("animTime");
	final static LuaValue KEY_OS = LuaValue.valueOf("os");
	final static LuaValue KEY_CLOCK = LuaValue.valueOf("clock");
	final static LuaValue KEY_TIME = LuaValue.valueOf("time");
	final static LuaValue KEY_T = LuaValue.valueOf("t");
	final static LuaValue KEY_MATH = LuaValue.valueOf("math");
	final static LuaValue KEY_MIN = LuaValue.valueOf("min");
	final static LuaValue KEY_MIX_COLORS = LuaValue.valueOf("mixColors");
	final static LuaValue KEY_FG_COLOR = LuaValue.valueOf("fgColor");
	final static LuaValue KEY_XJET = LuaValue.valueOf("xjet");
	final static LuaValue KEY_UI = LuaValue.valueOf("ui");
	final static LuaValue KEY_DRAW_COMPONENT_DELEGATE = LuaValue.valueOf("drawComponentDelegate");
	final static LuaValue KEY_SIZE = LuaValue.valueOf("size");

	@Override
	public final LuaValue call() {		
		LuaValue _k0 = env.get(KEY_THIS);
		_k0 = _k0.get(KEY_BASE_COLOR);
		LuaValue _k1 = env.get(KEY_THIS);
		_k1 = _k1.get(KEY_HIGHLIGHT_COLOR);
		LuaValue _k2 = env.get(KEY_THIS);
		_k2 = _k2.get(KEY_MOUSE_IN);
		LuaValue _k3 = env.get(KEY_THIS);
		_k3 = _k3.get(KEY_MOUSE_OUT);
		LuaValue _k4 = env.get(KEY_THIS);
		_k4 = _k4.get(KEY_ANIM_TIME);
		LuaValue _k5 = env.get(KEY_OS);
		_k5 = _k5.get(KEY_CLOCK);
		_k5 = _k5.call();
		// time and t are kept in env rather than in locals, so they stay there after drawing.
		env.set(KEY_TIME, _k5);
		// Fade back to the base colour after the mouse left, towards the highlight after it entered
		if (!_k3.lt_b(_k2)) {
			LuaValue _k6 = env.get(KEY_TIME);
			_k6 = _k6.sub(_k3);
			env.set(KEY_T, _k6);
			// t is clamped to animTime and then divided by it, giving 0 to 1; left 0.1 s ago with
			// animTime 0.2 gives t = 0.5.
			_k6 = env.get(KEY_MATH);
			_k6 = _k6.get(KEY_MIN);
			LuaValue _k7 = env.get(KEY_T);
			LuaValue _k8 = _k4;
			_k8 = _k6.call(_k7, _k8);
			env.set(KEY_T, _k8);
			_k8 = env.get(KEY_T);
			_k7 = _k8.div(_k4);
			env.set(KEY_T, _k7);
			_k7 = env.get(KEY_THIS);
			_k8 = env.get(KEY_MIX_COLORS);
			LuaValue _k9 = env.get(KEY_T);
			// The colours are passed highlight then base here, and base then highlight in the
			// other branch.
			_k9 = _k8.call(_k1, _k0, _k9);
			_k7.set(KEY_FG_COLOR, _k9);
		} else {
			LuaValue _k10 = env.get(KEY_TIME);
			_k10 = _k10.sub(_k2);
			env.set(KEY_T, _k10);
			_k10 = env.get(KEY_MATH);
			_k10 = _k10.get(KEY_MIN);
			LuaValue _k11 = env.get(KEY_T);
			LuaValue _k12 = _k4;
			_k12 = _k10.call(_k11, _k12);
			env.set(KEY_T, _k12);
			_k12 = env.get(KEY_T);
			_k11 = _k12.div(_k4);
			env.set(KEY_T, _k11);
			_k11 = env.get(KEY_THIS);
			_k12 = env.get(KEY_MIX_COLORS);
			LuaValue _k13 = env.get(KEY_T);
			_k13 = _k12.call(_k0, _k1, _k13);
			_k11.set(KEY_FG_COLOR, _k13);
		}
		LuaValue _k11 = env.get(KEY_XJET);
		LuaValue _k12 = _k11.get(KEY_UI);
		LuaValue _k13 = _k12.get(KEY_DRAW_COMPONENT_DELEGATE);
		_k13.call();
		_k13 = env.get(KEY_THIS);
		_k13 = _k13.get(KEY_SIZE);

        return NONE;
	}

}
