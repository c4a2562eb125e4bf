/*
 * Fills the env table with list box settings and then builds an itemComponent template. The
 * template is a table with a class name, a 100 by 30 position, and child components f and l, which
 * are built by calling ui.frame and ui.label from env. It also holds setItem, setSelected and
 * setPosition functions. All three share this same env, so they read and write env.this rather
 * than the template. initupvalue1 must run before onInvoke, because every step reads env, which
 * must also contain uidefs and ui.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_listBox extends VarArgFunction {
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		// class = "com.alnoro.xjet.comp.ui.BaseListBox"
		env.set(CLASS_KEY, LIST_BOX_CLASS);
		// isChildComponent = true
		env.set(IS_CHILD_COMPONENT_KEY, LuaValue.TRUE);
		// focusIndex = 1
		env.set(FOCUS_INDEX_KEY, FOCUS_INDEX_VALUE);
		// rowHeight = 30
		env.set(ROW_HEIGHT_KEY, ROW_HEIGHT_VALUE);

		// cursor = uidefs.cursors.hand
		env.set(CURSOR_KEY, env.get(UIDEFS_KEY).get(CURSORS_KEY)
				.get(HAND_KEY));

		// component.class = "com.alnoro.xjet.comp.ui.BaseItemComponent"
		// component.position = {0, 0, 100, 30}
		LuaValue component = LuaValue.tableOf(0, 6);
		component.set(CLASS_KEY, BASE_ITEM_COMPONENT_CLASS);
		// ROW_HEIGHT_VALUE also gives the item height, so the 30 here always matches rowHeight;
		// each position in this file is a new table, so item, frame and label never share one.
		component.set(POSITION_KEY, LuaValue.tableOf(new LuaValue[] {
				ZERO, ZERO, HUNDRED, ROW_HEIGHT_VALUE }));

		// component.components.f = ui.frame{ position = {0, 0, 100, 30}, radius = 0, drawOutline = false, fillOutline = true, bgColor = uidefs.listBox.selectedColor }
		LuaValue components = LuaValue.tableOf(0, 2);
		// ui.frame is looked up from env at call time; if ui or frame is missing, indexing or
		// calling nil raises a Lua error and no itemComponent is set.
		LuaValue frame = env.get(UI_KEY).get(FRAME_KEY);
		// The hash size hint of 5 matches the five keys set below.
		LuaValue frameArgs = LuaValue.tableOf(0, 5);
		frameArgs.set(POSITION_KEY, LuaValue.tableOf(new LuaValue[] { ZERO,
				ZERO, HUNDRED, ROW_HEIGHT_VALUE }));
		frameArgs.set(RADIUS_KEY, ZERO);
		frameArgs.set(DRAW_OUTLINE_KEY, LuaValue.FALSE);
		frameArgs.set(FILL_OUTLINE_KEY, LuaValue.TRUE);
		// The frame is filled with selectedColor; setSelected shows or hides it through its
		// visible field.
		frameArgs.set(BG_COLOR_KEY, env.get(UIDEFS_KEY).get(LIST_BOX_KEY)
				.get(SELECTED_COLOR_KEY));
		components.set(FRAME_FIELD_KEY, frame.call(frameArgs));

		// component.components.l = ui.label{ position = {0, 0, 100, 30}, textColor = uidefs.listBox.textColor, depth = 1, insets = {5, 0, 5, 0} }
		LuaValue label = env.get(UI_KEY).get(LABEL_KEY);
		LuaValue labelArgs = LuaValue.tableOf(0, 4);
		labelArgs.set(POSITION_KEY, LuaValue.tableOf(new LuaValue[] { ZERO,
				ZERO, HUNDRED, ROW_HEIGHT_VALUE }));
		labelArgs.set(TEXT_COLOR_KEY, env.get(UIDEFS_KEY).get(LIST_BOX_KEY)
				.get(TEXT_COLOR_KEY));
		// FOCUS_INDEX_VALUE is reused here as depth 1, so changing that constant also changes the
		// label depth, not just focusIndex.
		labelArgs.set(DEPTH_KEY, FOCUS_INDEX_VALUE);
		// The insets table puts 5 in its first and third entries and 0 in the other two.
		labelArgs.set(INSETS_KEY, LuaValue.tableOf(new LuaValue[] { FIVE,
				ZERO, FIVE, ZERO }));
		components.set(LABEL_FIELD_KEY, label.call(labelArgs));
		component.set(COMPONENTS_KEY, components);

		// component.setItem, component.setSelected, component.setPosition
		ui_listBox$setItem setItem = new ui_listBox$setItem();
		setItem.env = env;
		component.set(SET_ITEM_KEY, setItem);
		ui_listBox$setSelected setSelected = new ui_listBox$setSelected();
		setSelected.env = env;
		component.set(SET_SELECTED_KEY, setSelected);
		ui_listBox$setPosition setPosition = new ui_listBox$setPosition();
		setPosition.env = env;
		component.set(SET_POSITION_KEY, setPosition);

		// The finished template is stored as env.itemComponent, and onInvoke returns no values.
		env.set(ITEM_COMPONENT_KEY, component);

		return LuaValue.NONE;
	}

	/**
	 * Must be called with the env table before onInvoke; the three item functions later share this
	 * same table.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

	LuaValue env;

	static final LuaValue CLASS_KEY = LuaString.valueOf("class");
	static final LuaValue LIST_BOX_CLASS = LuaString
			.valueOf("com.alnoro.xjet.comp.ui.BaseListBox");
	static final LuaValue IS_CHILD_COMPONENT_KEY = LuaString
			.valueOf("isChildComponent");
	static final LuaValue FOCUS_INDEX_KEY = LuaString.valueOf("focusIndex");
	/**
	 * The value 1 is used for both focusIndex and the label depth.
	 */
	static final LuaValue FOCUS_INDEX_VALUE = LuaValue.valueOf(1);
	static final LuaValue ROW_HEIGHT_KEY = LuaString.valueOf("rowHeight");
	/**
	 * The value 30 is used both for rowHeight and as the height in every position built here.
	 */
	static final LuaValue ROW_HEIGHT_VALUE = LuaValue.valueOf(30);

	static final LuaValue UIDEFS_KEY = LuaString.valueOf("uidefs");
	static final LuaValue CURSORS_KEY = LuaString.valueOf("cursors");
	static final LuaValue HAND_KEY = LuaString.valueOf("hand");
	static final LuaValue CURSOR_KEY = LuaString.valueOf("cursor");

	static final LuaValue BASE_ITEM_COMPONENT_CLASS = LuaString
			.valueOf("com.alnoro.xjet.comp.ui.BaseItemComponent");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue HUNDRED = LuaValue.valueOf(100);
	static final LuaValue POSITION_KEY = LuaString.valueOf("position");

	static final LuaValue UI_KEY = LuaString.valueOf("ui");
	static final LuaValue FRAME_KEY = LuaString.valueOf("frame");

	static final LuaValue RADIUS_KEY = LuaString.valueOf("radius");
	static final LuaValue DRAW_OUTLINE_KEY = LuaString.valueOf("drawOutline");
	static final LuaValue FILL_OUTLINE_KEY = LuaString.valueOf("fillOutline");
	static final LuaValue LIST_BOX_KEY = LuaString.valueOf("listBox");
	static final LuaValue SELECTED_COLOR_KEY = LuaString
			.valueOf("selectedColor");
	static final LuaValue BG_COLOR_KEY = LuaString.valueOf("bgColor");

	static final LuaValue FRAME_FIELD_KEY = LuaString.valueOf("f");
	static final LuaValue LABEL_KEY = LuaString.valueOf("label");
	static final LuaValue TEXT_COLOR_KEY = LuaString.valueOf("textColor");
	static final LuaValue DEPTH_KEY = LuaString.valueOf("depth");

	static final LuaValue FIVE = LuaValue.valueOf(5);
	static final LuaValue INSETS_KEY = LuaString.valueOf("insets");
	static final LuaValue LABEL_FIELD_KEY = LuaString.valueOf("l");
	static final LuaValue COMPONENTS_KEY = LuaString.valueOf("components");
	static final LuaValue SET_ITEM_KEY = LuaString.valueOf("setItem");
	static final LuaValue SET_SELECTED_KEY = LuaString.valueOf("setSelected");
	static final LuaValue SET_POSITION_KEY = LuaString.valueOf("setPosition");
	static final LuaValue ITEM_COMPONENT_KEY = LuaString
			.valueOf("itemComponent");

}
