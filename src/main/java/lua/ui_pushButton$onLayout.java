/*
 * Places the four child components inside the button's current size, writing each result as a
 * fresh {x, y, width, height} table into the child's position field. The icon sits at the left
 * inset, centred vertically, and the button frame is inset by one unit on every side. The focus
 * frame covers the whole area, and the label fills what remains to the right of the icon. The
 * icon-width rule matches getPreferredSize, so a button laid out at its computed preferred size
 * gives the label exactly its preferred width.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_pushButton$onLayout extends ZeroArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue SIZE = LuaString.valueOf("size");
	final static LuaValue ICON = LuaString.valueOf("icon");
	final static LuaValue INSETS = LuaString.valueOf("insets");
	final static LuaValue ONE = LuaValue.valueOf(1);
	final static LuaValue TWO = LuaValue.valueOf(2);
	final static LuaValue POSITION = LuaString.valueOf("position");
	final static LuaValue BUTTON_FRAME = LuaString.valueOf("buttonFrame");
	final static LuaValue FOCUSED_FRAME = LuaString.valueOf("focusedFrame");
	final static LuaValue ZERO = LuaValue.valueOf(0);
	final static LuaValue THREE = LuaValue.valueOf(3);
	final static LuaValue BUTTON_LABEL = LuaString.valueOf("buttonLabel");

	public ui_pushButton$onLayout() {super();}

	@Override
	public final LuaValue call() {
		// var $size = this.size;
		LuaValue size = env.get(THIS);
		size = size.get(SIZE);
		// var $iconSize = this.icon.size;
		LuaValue iconSize = env.get(THIS).get(ICON);
		iconSize = iconSize.get(SIZE);
		// var $insets = this.insets;
		LuaValue insets = env.get(THIS);
		insets = insets.get(INSETS);
		// var $image = this.icon;
		LuaValue image = env.get(THIS).get(ICON);
		// $image.position = { $insets[1], ( $size[2] - $iconSize[2] ) / 2,
		// $iconSize[1], $iconSize[2] };
		LuaValue position = LuaValue.tableOf(4, 0);
		LuaValue x = insets.get(ONE);
		LuaValue y = size.get(TWO);
		// width briefly holds the icon height so that y becomes (size[2] - iconSize[2]) / 2; with
		// a size height of 30 and an icon height of 16, the icon sits at y 7. width is reassigned
		// to the icon width before it is stored.
		LuaValue width = iconSize.get(TWO);
		y = y.sub(width);
		y = y.div(TWO);
		width = iconSize.get(ONE);
		LuaValue height = iconSize.get(TWO);
		position.rawset(1, x);
		position.rawset(2, y);
		position.rawset(3, width);
		position.rawset(4, height);
		image.set(POSITION, position);
		// this.buttonFrame.position = { 1, 1, $size[1] - 2, $size[2] - 2 };
		LuaValue buttonFrame = env.get(THIS).get(BUTTON_FRAME);
		position = LuaValue.tableOf(4, 0);
		x = ONE;
		y = ONE;
		width = size.get(ONE);
		width = width.sub(TWO);
		height = size.get(TWO);
		// With size {100, 30} the button frame becomes {1, 1, 98, 28}, one unit in from each edge,
		// while the focus frame below gets {0, 0, 100, 30}.
		height = height.sub(TWO);
		position.rawset(1, x);
		position.rawset(2, y);
		position.rawset(3, width);
		position.rawset(4, height);
		buttonFrame.set(POSITION, position);
		// this.focusedFrame.position = { 0, 0, $size[1], $size[2] };
		LuaValue focusedFrame = env.get(THIS).get(FOCUSED_FRAME);
		position = LuaValue.tableOf(4, 0);
		x = ZERO;
		y = ZERO;
		width = size.get(ONE);
		height = size.get(TWO);
		position.rawset(1, x);
		position.rawset(2, y);
		position.rawset(3, width);
		position.rawset(4, height);
		focusedFrame.set(POSITION, position);
		// var $iconWidth = $iconSize[1];
		LuaValue iconWidth = iconSize.get(ONE);
		// if ( 0 < $iconWidth )
		if (ZERO.lt_b(iconWidth)) {
			// $iconWidth = $iconWidth + ( $insets[1] + $insets[3] ) / 2;
			LuaValue padding = insets.get(ONE);
			LuaValue right = insets.get(THREE);
			padding = padding.add(right);
			padding = padding.div(TWO);
			// An icon wider than 0 reserves its width plus half the horizontal insets; otherwise
			// iconWidth stays as read.
			iconWidth = iconWidth.add(padding);
		}
		// this.buttonLabel.position = { $iconWidth + $insets[1], 0,
		// $size[1] - $iconWidth - $insets[1] - $insets[3], $size[2] };
		LuaValue buttonLabel = env.get(THIS);
		buttonLabel = buttonLabel.get(BUTTON_LABEL);
		position = LuaValue.tableOf(4, 0);
		x = insets.get(ONE);
		x = iconWidth.add(x);
		y = ZERO;
		width = size.get(ONE);
		width = width.sub(iconWidth);
		LuaValue inset = insets.get(ONE);
		width = width.sub(inset);
		inset = insets.get(THREE);
		// With a size width of 100, iconWidth 20 and insets 4 and 4, the label starts at x 24 and
		// is 72 wide; a button narrower than its content gives a negative width.
		width = width.sub(inset);
		height = size.get(TWO);
		position.rawset(1, x);
		position.rawset(2, y);
		position.rawset(3, width);
		position.rawset(4, height);
		buttonLabel.set(POSITION, position);
		return NONE;
	}

}
