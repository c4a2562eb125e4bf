/*
 * Lays out the dialog's four children from the dialog's own position table. It stores that table
 * on env.this, then builds a fresh {x, y, width, height} bounds table for title, line, messageArea
 * and closeButton in turn. Only elements 3 and 4 of the argument are read, so each child's bounds
 * depend only on the dialog's width and height.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_infoDialog$setPosition extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = valueOf("this"),POSITION = valueOf("position"),TITLE = valueOf("title"),TEN = valueOf(10),FOUR = valueOf(4),THIRTY_FIVE = valueOf(35),THREE = valueOf(3),TWENTY = valueOf(20),THIRTY = valueOf(30),LINE = valueOf("line");
	static final LuaValue FIVE = valueOf(5),FORTY = valueOf(40),MESSAGE_AREA = valueOf("messageArea"),FIFTY = valueOf(50),HUNDRED = valueOf(100),CLOSE_BUTTON = valueOf("closeButton"),TWO_HUNDRED_TEN = valueOf(210),TWO_HUNDRED = valueOf(200);

	/**
	 * Elements 3 and 4 of position must be numbers or numeric strings, because LuaValue.sub raises
	 * a Lua error on anything else.
	 */
	public final LuaValue call(LuaValue position) {
		LuaValue target, bounds, x, y;
		target = env.get(THIS);
		target.set(POSITION, position);
		target = env.get(THIS);
		target = target.get(TITLE);
		bounds = tableOf(4,0);
		x = TEN;
		// Example with position {0, 0, 400, 300}: title becomes {10, 265, 380, 30}, line {5, 260,
		// 390, 5}, messageArea {10, 50, 390, 200} and closeButton {190, 10, 200, 30}.
		y = position.get(FOUR);
		y = y.sub(THIRTY_FIVE);
		LuaValue width = position.get(THREE);
		width = width.sub(TWENTY);
		LuaValue height = THIRTY;
		bounds.rawset(1,x);bounds.rawset(2,y);bounds.rawset(3,width);bounds.rawset(4,height);
		target.set(POSITION, bounds);		
		target = env.get(THIS);
		target = target.get(LINE);
		bounds = tableOf(4,0);
		x = FIVE;
		y = position.get(FOUR);
		y = y.sub(FORTY);
		width = position.get(THREE);
		width = width.sub(TEN);
		height = FIVE;
		bounds.rawset(1,x);bounds.rawset(2,y);bounds.rawset(3,width);bounds.rawset(4,height);
		target.set(POSITION, bounds);
		target = env.get(THIS);
		target = target.get(MESSAGE_AREA);
		bounds = tableOf(4,0);
		x = TEN;
		y = FIFTY;
		width = position.get(THREE);
		width = width.sub(TEN);
		height = position.get(FOUR);
		height = height.sub(HUNDRED);
		bounds.rawset(1,x);bounds.rawset(2,y);bounds.rawset(3,width);bounds.rawset(4,height);
		target.set(POSITION, bounds);
		target = env.get(THIS);
		target = target.get(CLOSE_BUTTON);
		bounds = tableOf(4,0);
		x = position.get(THREE);
		x = x.sub(TWO_HUNDRED_TEN);
		y = TEN;
		width = TWO_HUNDRED;
		height = THIRTY;
		bounds.rawset(1,x);bounds.rawset(2,y);bounds.rawset(3,width);bounds.rawset(4,height);
		target.set(POSITION, bounds);		
		return NONE;
	}

}
