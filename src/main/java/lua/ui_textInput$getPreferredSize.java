/*
 * Computes a two-entry size table {width, height} for the widget. Each axis is the editor's
 * preferred size plus the two insets on that axis plus the icon size on that axis.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_textInput$getPreferredSize extends ZeroArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_PREFERRED_SIZE = LuaString.valueOf("preferredSize");
	static final LuaValue KEY_PS = LuaString.valueOf("ps");
	static final LuaValue KEY_INSETS = LuaString.valueOf("insets");
	static final LuaValue KEY_ICON = LuaString.valueOf("icon");
	static final LuaValue KEY_SIZE = LuaString.valueOf("size");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue FOUR = LuaValue.valueOf(4);

	public final LuaValue call() {
		LuaValue ps, self, insets, iconSize, size, width, height, part;
		ps = env.get(KEY_THIS).get(KEY_INPUT).get(KEY_PREFERRED_SIZE);
		// Caches the editor's preferred size in env under ps, a key other code reading env can
		// also see; both axes read it back from there.
		env.set(KEY_PS, ps);
		self = env.get(KEY_THIS);
		insets = self.get(KEY_INSETS);
		iconSize = env.get(KEY_THIS).get(KEY_ICON).get(KEY_SIZE);
		size = LuaValue.tableOf(2, 0);
		ps = env.get(KEY_PS);
		// Width is ps[1] + insets[1] + insets[3] + icon[1]. For example, ps {80, 20}, insets {4,
		// 2, 4, 2} and icon {16, 16} give 80 + 4 + 4 + 16 = 104. A missing entry makes add raise a
		// Lua error.
		width = ps.get(ONE);
		part = insets.get(ONE);
		width = width.add(part);
		part = insets.get(THREE);
		width = width.add(part);
		part = iconSize.get(ONE);
		width = width.add(part);
		ps = env.get(KEY_PS);
		// Height adds insets[2], insets[4] and icon[2] the same way: 20 + 2 + 2 + 16 = 40 with the
		// numbers above.
		height = ps.get(TWO);
		part = insets.get(TWO);
		height = height.add(part);
		part = insets.get(FOUR);
		height = height.add(part);
		part = iconSize.get(TWO);
		height = height.add(part);
		size.rawset(1, width);
		size.rawset(2, height);
		return size;
	}

}
