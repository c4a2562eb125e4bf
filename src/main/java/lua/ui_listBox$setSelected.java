/*
 * Shows or hides the f frame of env.this to match the argument, and sets the text color of the l
 * label from uidefs.listBox in env. The argument's Lua truthiness decides which color is used.
 * Like the other item functions, it reads env.this on every call, so the item it changes is
 * whatever env.this holds at that moment.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_listBox$setSelected extends OneArgFunction {
	public final LuaValue call(LuaValue selected) {
		// this.f.visible = selected
		env.get(THIS_KEY).get(FRAME_FIELD_KEY).set(VISIBLE_KEY, selected);

		// this.l.textColor = selected and uidefs.listBox.selectedTextColor or uidefs.listBox.textColor
		LuaValue color = null;
		// toboolean treats only nil and false as false, so 0 or an empty string still counts as
		// selected.
		if (selected.toboolean()) {
			color = env.get(UIDEFS_KEY).get(LIST_BOX_KEY)
					.get(SELECTED_TEXT_COLOR_KEY);
			// If selectedTextColor is nil or false, textColor is used instead, as the Lua 'a and b
			// or c' form does when b is falsy.
			if (!color.toboolean()) {
				color = env.get(UIDEFS_KEY).get(LIST_BOX_KEY)
						.get(TEXT_COLOR_KEY);
			}
		} else {
			// An unselected item always gets the plain textColor.
			color = env.get(UIDEFS_KEY).get(LIST_BOX_KEY).get(TEXT_COLOR_KEY);
		}
		env.get(THIS_KEY).get(LABEL_FIELD_KEY).set(TEXT_COLOR_KEY, color);

		return LuaValue.NONE;
	}

	LuaValue env;

	static final LuaValue THIS_KEY = LuaString.valueOf("this");
	static final LuaValue FRAME_FIELD_KEY = LuaString.valueOf("f");
	static final LuaValue VISIBLE_KEY = LuaString.valueOf("visible");
	static final LuaValue LABEL_FIELD_KEY = LuaString.valueOf("l");
	static final LuaValue UIDEFS_KEY = LuaString.valueOf("uidefs");
	static final LuaValue LIST_BOX_KEY = LuaString.valueOf("listBox");
	static final LuaValue SELECTED_TEXT_COLOR_KEY = LuaString
			.valueOf("selectedTextColor");
	static final LuaValue TEXT_COLOR_KEY = LuaString.valueOf("textColor");

}
