package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_treeBox$setSelected extends OneArgFunction {

	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue VISIBLE = LuaString.valueOf("visible");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue LIST_BOX = LuaString.valueOf("listBox");
	static final LuaValue SELECTED_TEXT_COLOR = LuaString.valueOf("selectedTextColor");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue L = LuaString.valueOf("l");
	static final LuaValue FOLD = LuaString.valueOf("fold");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue UNFOLD = LuaString.valueOf("unfold");

	public final LuaValue call(LuaValue selected) {
		// Any truthy Lua value in selected shows the frame.
		env.get(THIS).get(F).set(VISIBLE, selected);
		// selected items use selectedTextColor when defined, otherwise textColor
		LuaValue color;
		// selectedTextColor is used only when selected is truthy and that color is neither nil
		// nor false; otherwise textColor is used.
		if (!selected.toboolean() || !(color = env.get(UIDEFS).get(LIST_BOX).get(SELECTED_TEXT_COLOR)).toboolean()) {
			LuaValue listBox = env.get(UIDEFS).get(LIST_BOX);
			color = listBox.get(TEXT_COLOR);
		}
		// The label and both icons get the same color, so they always match each other.
		env.get(THIS).get(L).set(TEXT_COLOR, color);
		env.get(THIS).get(FOLD).set(FG_COLOR, color);
		env.get(THIS).get(UNFOLD).set(FG_COLOR, color);
		return LuaValue.NONE;
	}

}
