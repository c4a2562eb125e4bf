/*
 * Computes the button's preferred size as a new two-entry table {width, height}. It reads three
 * things from the table under "this" in env: the label's preferredSize, the icon's size and the
 * insets. Insets indexes 1 and 3 feed the width and 2 and 4 feed the height. When the icon's width
 * is positive, the icon adds that width plus half the horizontal insets.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_pushButton$getPreferredSize extends ZeroArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue BUTTON_LABEL = LuaString.valueOf("buttonLabel");
	final static LuaValue PREFERRED_SIZE = LuaString.valueOf("preferredSize");
	final static LuaValue ICON = LuaString.valueOf("icon");
	final static LuaValue SIZE = LuaString.valueOf("size");
	final static LuaValue INSETS = LuaString.valueOf("insets");
	final static LuaValue ONE = LuaValue.valueOf(1);
	final static LuaValue ZERO = LuaValue.valueOf(0);
	final static LuaValue THREE = LuaValue.valueOf(3);
	final static LuaValue TWO = LuaValue.valueOf(2);
	final static LuaValue PREFERRED_WIDTH = LuaString.valueOf("preferredWidth");
	final static LuaValue FOUR = LuaValue.valueOf(4);

	public ui_pushButton$getPreferredSize() {super();}

	@Override
	public final LuaValue call() {
		// var $labelSize = this.buttonLabel.preferredSize;
		LuaValue labelSize = env.get(THIS).get(BUTTON_LABEL);
		labelSize = labelSize.get(PREFERRED_SIZE);
		// var $iconSize = this.icon.size;
		LuaValue iconSize = env.get(THIS).get(ICON);
		iconSize = iconSize.get(SIZE);
		// var $insets = this.insets;
		LuaValue insets = env.get(THIS);
		insets = insets.get(INSETS);
		// var $iconWidth = $iconSize[1];
		LuaValue iconWidth = iconSize.get(ONE);
		// if ( 0 < $iconWidth )
		if (ZERO.lt_b(iconWidth)) {
			// $iconWidth = $iconWidth + ( $insets[1] + $insets[3] ) / 2;
			LuaValue left = insets.get(ONE);
			LuaValue right = insets.get(THREE);
			// Lua division is not integral: insets 4 and 4 add 4, but 3 and 4 add 3.5, so the
			// width can be fractional. For example, an icon 16 wide with insets {4, 2, 4, 2} gives
			// iconWidth 16 + 4 = 20.
			iconWidth = iconWidth.add(left.add(right).div(TWO));
		}
		// var $width = this.preferredWidth;
		LuaValue width = env.get(THIS);
		// A non-zero preferredWidth is returned unchanged, and only 0 triggers the computed width.
		// For example, label 40 + insets 4 + 4 + iconWidth 20 = 68.
		width = width.get(PREFERRED_WIDTH);
		// if ( $width == 0 )
		if (width.eq_b(ZERO)) {
			// $width = $labelSize[1] + $insets[1] + $insets[3] + $iconWidth;
			width = labelSize.get(ONE).add(insets.get(ONE)).add(insets.get(THREE)).add(iconWidth);
		}
		// $height = $labelSize[2] + $insets[2] + $insets[4] + $iconSize[2];
		LuaValue result = LuaValue.tableOf(2, 0);
		// Height is computed even when the width is fixed: label height 12 + insets 2 + 2 + icon
		// height 16 = 32.
		LuaValue height = labelSize.get(TWO).add(insets.get(TWO)).add(insets.get(FOUR)).add(iconSize.get(TWO));
		// return { $width, $height };
		result.rawset(1, width);
		result.rawset(2, height);
		return result;
	}

}
