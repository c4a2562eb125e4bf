/*
 * Lays out the title label and content of env.this from its size, its insets and the title's
 * preferredSize. It writes a four-element {x, y, width, height} table to each child's position
 * field. setPosition and setSize rerun it after each change.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_titleDialog$doLayout extends ZeroArgFunction {

	LuaValue env;	


	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue TITLE = LuaString.valueOf("title");
	static final LuaValue PREFERRED_SIZE = LuaString.valueOf("preferredSize");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue CONTENT = LuaString.valueOf("content");
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	
	
	public final LuaValue call() {
		
		LuaValue self, title, content, bounds, size, titleSize, insets;
		
		self = env.get(THIS);
		title = self.get(TITLE);
		titleSize = title.get(PREFERRED_SIZE);
		self = env.get(THIS);
		size = self.get(SIZE);
		self = env.get(THIS);
		insets = self.get(INSETS);
		
		// title bar: {x, y, width, height}
		self = env.get(THIS);
		title = self.get(TITLE);
		bounds = LuaValue.tableOf(4, 0);
		bounds.rawset(1, ZERO);
		// The title spans the full width at y = height minus title height; e.g. size {200, 100}
		// and title height 20 give {0, 80, 200, 20}.
		bounds.rawset(2, size.get(TWO).sub(titleSize.get(TWO)));
		bounds.rawset(3, size.get(ONE));
		bounds.rawset(4, titleSize.get(TWO));
		
		title.set(POSITION, bounds);
		
		// content area inside the insets, minus the title height
		self = env.get(THIS);
		content = self.get(CONTENT);
		bounds = LuaValue.tableOf(4, 0);
		bounds.rawset(1, insets.get(ONE));
		bounds.rawset(2, insets.get(TWO));
		// Insets elements 1 and 3 shrink the width, and 2 and 4 shrink the height along with the
		// title; with insets {5, 5, 5, 5} the example above gives {5, 5, 190, 70}.
		bounds.rawset(3, size.get(ONE).sub(insets.get(ONE)).sub(insets.get(THREE)));
		bounds.rawset(4, size.get(TWO).sub(titleSize.get(TWO)).sub(insets.get(TWO)).sub(insets.get(FOUR)));
		
		content.set(POSITION, bounds);
		
		
		return LuaValue.NONE;
	}
}
