/*
 * Lays out the four child components inside position = {x, y, width, height}. The input frame is
 * inset by one unit on every side, the focus frame covers the whole area, the editor fills the
 * space right of the icon within the insets, and the icon sits at the left inset. Only position[3]
 * and position[4] are read, so child origins do not depend on where the widget itself sits. The
 * rectangle is stored on this after all children are placed.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setPosition extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INSETS = LuaString.valueOf("insets");
	static final LuaValue KEY_ICON = LuaString.valueOf("icon");
	static final LuaValue KEY_SIZE = LuaString.valueOf("size");
	static final LuaValue KEY_INPUT_FRAME = LuaString.valueOf("inputFrame");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue KEY_POSITION = LuaString.valueOf("position");
	static final LuaValue KEY_FOCUSED_FRAME = LuaString.valueOf("focusedFrame");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");

	public final LuaValue call(LuaValue position) {
		LuaValue self, insets, iconSize, target, bounds, x, y, width, height, part;
		self = env.get(KEY_THIS);
		insets = self.get(KEY_INSETS);
		// Insets and icon size are read once up front. Insets are indexed 1 to 4 and icon size 1
		// to 2 below, and any missing entry makes add, sub or div raise a Lua error.
		iconSize = env.get(KEY_THIS).get(KEY_ICON).get(KEY_SIZE);
		self = env.get(KEY_THIS);
		target = self.get(KEY_INPUT_FRAME);
		bounds = LuaValue.tableOf(4, 0);
		// The input frame starts at (1, 1) and loses 2 from both width and height, a one-unit
		// margin per side. For example, position {0, 0, 120, 30} gives {1, 1, 118, 28}.
		x = ONE;
		y = ONE;
		width = position.get(THREE);
		width = width.sub(TWO);
		height = position.get(FOUR);
		height = height.sub(TWO);
		bounds.rawset(1, x);
		bounds.rawset(2, y);
		bounds.rawset(3, width);
		bounds.rawset(4, height);
		target.set(KEY_POSITION, bounds);
		self = env.get(KEY_THIS);
		target = self.get(KEY_FOCUSED_FRAME);
		bounds = LuaValue.tableOf(4, 0);
		x = ZERO;
		y = ZERO;
		width = position.get(THREE);
		height = position.get(FOUR);
		bounds.rawset(1, x);
		bounds.rawset(2, y);
		bounds.rawset(3, width);
		bounds.rawset(4, height);
		target.set(KEY_POSITION, bounds);
		// the editor sits right of the icon, inside the insets
		self = env.get(KEY_THIS);
		target = self.get(KEY_INPUT);
		bounds = LuaValue.tableOf(4, 0);
		// With insets {4, 2, 4, 2}, icon {16, 16} and size 120 by 30: x = 4 + 16 = 20, y = 2,
		// width = 120 - 4 - 4 - 16 = 96 and height = 30 - 2 - 2 = 26. The editor's right edge is
		// 20 + 96 = 116, which is 120 minus insets[3].
		x = insets.get(ONE);
		part = iconSize.get(ONE);
		x = x.add(part);
		y = insets.get(TWO);
		width = position.get(THREE);
		part = insets.get(ONE);
		width = width.sub(part);
		part = insets.get(THREE);
		width = width.sub(part);
		part = iconSize.get(ONE);
		width = width.sub(part);
		height = position.get(FOUR);
		part = insets.get(TWO);
		height = height.sub(part);
		part = insets.get(FOUR);
		height = height.sub(part);
		bounds.rawset(1, x);
		bounds.rawset(2, y);
		bounds.rawset(3, width);
		bounds.rawset(4, height);
		target.set(KEY_POSITION, bounds);
		// the icon is vertically centered at the left inset
		self = env.get(KEY_THIS);
		target = self.get(KEY_ICON);
		bounds = LuaValue.tableOf(4, 0);
		// With the same numbers, y = (30 - 16) / 2 = 7. div uses Lua division, so an odd
		// difference gives a fraction, e.g. 7.5 for height 31.
		x = insets.get(ONE);
		y = position.get(FOUR);
		part = iconSize.get(TWO);
		y = y.sub(part);
		y = y.div(TWO);
		width = iconSize.get(ONE);
		height = iconSize.get(TWO);
		bounds.rawset(1, x);
		bounds.rawset(2, y);
		bounds.rawset(3, width);
		bounds.rawset(4, height);
		target.set(KEY_POSITION, bounds);
		self = env.get(KEY_THIS);
		// Saved on this so later calls such as setImg can read the last rectangle back.
		self.set(KEY_POSITION, position);
		return LuaValue.NONE;
	}

}
