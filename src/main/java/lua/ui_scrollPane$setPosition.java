package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Lays out the frame and both bars from {x, y, width, height}, reading insets and scrollbarWidth
 * from this at call time.
 */
public class ui_scrollPane$setPosition extends OneArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_POSITION = LuaValue.valueOf("position");
	final static LuaValue KEY_FRAME = LuaValue.valueOf("frame");
	final static LuaValue ZERO = LuaValue.valueOf(0);
	final static LuaValue THREE = LuaValue.valueOf(3);
	final static LuaValue FOUR = LuaValue.valueOf(4);
	final static LuaValue KEY_INSETS = LuaValue.valueOf("insets");
	final static LuaValue KEY_SCROLLBAR_WIDTH = LuaValue.valueOf("scrollbarWidth");
	final static LuaValue KEY_HORIZONTAL_SCROLL_BAR = LuaValue.valueOf("horizontalScrollBar");
	final static LuaValue ONE = LuaValue.valueOf(1);
	final static LuaValue TWO = LuaValue.valueOf(2);
	final static LuaValue KEY_VERTICAL_SCROLL_BAR = LuaValue.valueOf("verticalScrollBar");

	@Override
	public final LuaValue call(LuaValue arg$position) {		
		LuaValue _k0 = env.get(KEY_THIS);
		LuaValue _k1 = arg$position;
		_k0.set(KEY_POSITION, _k1);
		_k0 = env.get(KEY_THIS);
		_k0 = _k0.get(KEY_FRAME);
		// The frame gets origin 0,0 and only the width and height, so it is placed relative to the
		// pane.
		_k1 = LuaValue.tableOf(4, 0);
		LuaValue _v1 = ZERO;
		LuaValue _v2 = ZERO;
		LuaValue _v3 = arg$position.get(THREE);
		LuaValue _v4 = arg$position.get(FOUR);
		_k1.rawset(1, _v1);
		_k1.rawset(2, _v2);
		_k1.rawset(3, _v3);
		_k1.rawset(4, _v4);
		_k0.set(KEY_POSITION, _k1);
		LuaValue _k2 = env.get(KEY_THIS);
		_k2 = _k2.get(KEY_INSETS);
		LuaValue _k3 = env.get(KEY_THIS);
		_k3 = _k3.get(KEY_SCROLLBAR_WIDTH);
		LuaValue _k4 = env.get(KEY_THIS);
		_k4 = _k4.get(KEY_HORIZONTAL_SCROLL_BAR);
		// Horizontal bar: {insets[1], insets[2], width - insets[1] - insets[3], scrollbarWidth};
		// 200 wide, zero insets, width 10 gives {0, 0, 200, 10}.
		LuaValue _k5 = LuaValue.tableOf(4, 0);
		_v1 = _k2.get(ONE);
		_v2 = _k2.get(TWO);
			LuaValue _v5 = arg$position.get(THREE);
		LuaValue _v6 = _k2.get(ONE);
		_v5 = _v5.sub(_v6);
		LuaValue _v7 = _k2.get(THREE);
		_v5 = _v5.sub(_v7);
		_v3 = _v5;
		_v4 = _k3;
		_k5.rawset(1, _v1);
		_k5.rawset(2, _v2);
		_k5.rawset(3, _v3);
		_k5.rawset(4, _v4);
		_k4.set(KEY_POSITION, _k5);
		_k4 = env.get(KEY_THIS);
		_k4 = _k4.get(KEY_VERTICAL_SCROLL_BAR);
		// Vertical bar x is width - scrollbarWidth - insets[3]; 200 by 150 with zero insets gives
		// {190, 0, 10, 150}.
		_k5 = LuaValue.tableOf(4, 0);
			_v5 = arg$position.get(THREE);
		_v5 = _v5.sub(_k3);
		_v6 = _k2.get(THREE);
		_v5 = _v5.sub(_v6);
		_v1 = _v5;
		_v2 = _k2.get(TWO);
		_v3 = _k3;
		LuaValue _v8 = arg$position.get(FOUR);
		LuaValue _v9 = _k2.get(TWO);
		_v8 = _v8.sub(_v9);
		_v9 = _k2.get(FOUR);
		_v8 = _v8.sub(_v9);
		_v4 = _v8;
		_k5.rawset(1, _v1);
		_k5.rawset(2, _v2);
		_k5.rawset(3, _v3);
		_k5.rawset(4, _v4);
		_k4.set(KEY_POSITION, _k5);

        return NONE;
	}

}
