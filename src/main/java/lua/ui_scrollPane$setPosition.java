/*
 * Lays out a scroll pane from new bounds {x, y, width, height}. It stores the bounds on the "this"
 * object and gives the frame the same size at origin 0,0. It then places the horizontal scroll bar
 * inside the left and top insets and the vertical bar against the right inset. The insets table is
 * read in the order left, top, right, bottom, and the bar thickness comes from scrollbarWidth.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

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
	public final LuaValue call(LuaValue position) {		
		LuaValue self = env.get(KEY_THIS);
		self.set(KEY_POSITION, position);
		self = env.get(KEY_THIS);
		LuaValue frame = self.get(KEY_FRAME);
		// The frame fills the pane from its own origin, so only the width and height are taken
		// from the new position.
		LuaValue bounds = LuaValue.tableOf(4, 0);
		LuaValue width = position.get(THREE);
		LuaValue height = position.get(FOUR);
		bounds.rawset(1, ZERO);
		bounds.rawset(2, ZERO);
		bounds.rawset(3, width);
		bounds.rawset(4, height);
		frame.set(KEY_POSITION, bounds);
		self = env.get(KEY_THIS);
		// The insets, scrollbarWidth and both scroll bars must already be set on "this"; if any is
		// nil, the arithmetic or the set below raises a Lua error.
		LuaValue insets = self.get(KEY_INSETS);
		self = env.get(KEY_THIS);
		LuaValue scrollbarWidth = self.get(KEY_SCROLLBAR_WIDTH);
		self = env.get(KEY_THIS);
		LuaValue scrollBar = self.get(KEY_HORIZONTAL_SCROLL_BAR);
		bounds = LuaValue.tableOf(4, 0);
		LuaValue x = insets.get(ONE);
		LuaValue y = insets.get(TWO);
		width = position.get(THREE);
		LuaValue inset = insets.get(ONE);
		// The horizontal bar spans the width between the left and right insets: width 200 with
		// insets {4,4,4,4} gives bounds {4, 4, 192, scrollbarWidth}.
		width = width.sub(inset);
		inset = insets.get(THREE);
		width = width.sub(inset);
		bounds.rawset(1, x);
		bounds.rawset(2, y);
		bounds.rawset(3, width);
		bounds.rawset(4, scrollbarWidth);
		scrollBar.set(KEY_POSITION, bounds);
		self = env.get(KEY_THIS);
		scrollBar = self.get(KEY_VERTICAL_SCROLL_BAR);
		bounds = LuaValue.tableOf(4, 0);
		x = position.get(THREE);
		// The vertical bar sits flush against the right inset: width 200, scrollbarWidth 10 and
		// right inset 4 give x = 200 - 10 - 4 = 186.
		x = x.sub(scrollbarWidth);
		inset = insets.get(THREE);
		x = x.sub(inset);
		y = insets.get(TWO);
		height = position.get(FOUR);
		inset = insets.get(TWO);
		// Its height leaves out the top and bottom insets; for example, 100 - 4 - 4 = 92.
		height = height.sub(inset);
		inset = insets.get(FOUR);
		height = height.sub(inset);
		bounds.rawset(1, x);
		bounds.rawset(2, y);
		bounds.rawset(3, scrollbarWidth);
		bounds.rawset(4, height);
		scrollBar.set(KEY_POSITION, bounds);

        return NONE;
	}

}
