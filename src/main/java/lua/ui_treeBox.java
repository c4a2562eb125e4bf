/*
 * Builds a template for tree-box rows and stores it in env.itemComponent, after marking env as a
 * BaseTreeBox child component with a levelOffset of 20. The template holds two 24x24 fold and
 * unfold images, a hidden selection frame and a padded label, each created by calling the matching
 * factory under env.ui. The template also carries the setItem, setSelected and setPosition
 * functions. Those three receive the same env rather than the template table, and they reach the
 * row through env.this. initupvalue1 must run before onInvoke, because env is null until then.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_treeBox extends VarArgFunction {

	LuaValue env;

	static final LuaValue CLASS = LuaString.valueOf("class");
	static final LuaValue BASE_TREE_BOX_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTreeBox");
	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue LEVEL_OFFSET = LuaString.valueOf("levelOffset");
	/**
	 * Indent per tree level: setPosition multiplies the parent's levelOffset by the row's level.
	 * With the default width of 100, level 2 puts the label at x=40 and leaves it a width of 60.
	 */
	static final LuaValue LEVEL_OFFSET_VALUE = LuaValue.valueOf(20);
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue NULL_FIELD = LuaString.valueOf("NULL");
	static final LuaValue ITEM = LuaString.valueOf("item");
	static final LuaValue BASE_ITEM_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseItemComponent");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue HUNDRED = LuaValue.valueOf(100);
	static final LuaValue THIRTY = LuaValue.valueOf(30);
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue UI = LuaString.valueOf("ui");
	static final LuaValue IMAGE = LuaString.valueOf("image");
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue TWENTY_FOUR = LuaValue.valueOf(24);
	static final LuaValue IMG = LuaString.valueOf("img");
	static final LuaValue FOLD_IMAGE_PATH = LuaString.valueOf("img/fold.png");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue LIST_BOX = LuaString.valueOf("listBox");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue DEPTH = LuaString.valueOf("depth");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue FOLD = LuaString.valueOf("fold");
	static final LuaValue UNFOLD_IMAGE_PATH = LuaString.valueOf("img/unfold.png");
	static final LuaValue UNFOLD = LuaString.valueOf("unfold");
	static final LuaValue FRAME = LuaString.valueOf("frame");
	static final LuaValue VISIBLE = LuaString.valueOf("visible");
	static final LuaValue RADIUS = LuaString.valueOf("radius");
	static final LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue SELECTED_COLOR = LuaString.valueOf("selectedColor");
	static final LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue F = LuaString.valueOf("f");
	static final LuaValue LABEL = LuaString.valueOf("label");
	static final LuaValue FIVE = LuaValue.valueOf(5);
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue L = LuaString.valueOf("l");
	static final LuaValue COMPONENTS = LuaString.valueOf("components");
	static final LuaValue SET_ITEM = LuaString.valueOf("setItem");
	static final LuaValue SET_SELECTED = LuaString.valueOf("setSelected");
	static final LuaValue SET_POSITION = LuaString.valueOf("setPosition");
	static final LuaValue ITEM_COMPONENT = LuaString.valueOf("itemComponent");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		env.set(CLASS, BASE_TREE_BOX_CLASS);
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
		env.set(LEVEL_OFFSET, LEVEL_OFFSET_VALUE);

		// The size hint of 7 matches the named fields set below: item, class, position,
		// components, setItem, setSelected and setPosition.
		LuaValue itemComponent = LuaValue.tableOf(0, 7);
		LuaValue value = env.get(XJET);
		value = value.get(NULL_FIELD);
		// The item starts as env.xjet.NULL until setItem stores a real value.
		itemComponent.set(ITEM, value);
		itemComponent.set(CLASS, BASE_ITEM_CLASS);
		// The default row box is x=0, y=0, 100 wide and 30 high. setPosition later recomputes the
		// frame and label positions from the width and height it is given.
		LuaValue position = LuaValue.tableOf(4, 0);
		position.rawset(1, ZERO);
		position.rawset(2, ZERO);
		position.rawset(3, HUNDRED);
		position.rawset(4, THIRTY);
		itemComponent.set(POSITION, position);

		LuaValue components = LuaValue.tableOf(0, 4);

		// "fold" image
		LuaValue factory = env.get(UI);
		// The factory is looked up again from env.ui for each child, so each child is built by
		// whatever env.ui holds at that point.
		factory = factory.get(IMAGE);
		LuaValue params = LuaValue.tableOf(0, 4);
		// Fold and unfold share the same box, 3 down from the top, so they overlap. setItem's
		// non-leaf branch gives them opposite visibility, and a leaf hides both.
		position = LuaValue.tableOf(4, 0);
		position.rawset(1, ZERO);
		position.rawset(2, THREE);
		position.rawset(3, TWENTY_FOUR);
		position.rawset(4, TWENTY_FOUR);
		params.set(POSITION, position);
		params.set(IMG, FOLD_IMAGE_PATH);
		value = env.get(UIDEFS);
		value = value.get(LIST_BOX);
		value = value.get(TEXT_COLOR);
		// Icons start in the plain text color; setSelected recolors their fgColor together with
		// the label's text color.
		params.set(FG_COLOR, value);
		params.set(DEPTH, ONE);
		value = factory.call(params);
		components.set(FOLD, value);

		// "unfold" image
		factory = env.get(UI);
		factory = factory.get(IMAGE);
		params = LuaValue.tableOf(0, 4);
		position = LuaValue.tableOf(4, 0);
		position.rawset(1, ZERO);
		position.rawset(2, THREE);
		position.rawset(3, TWENTY_FOUR);
		position.rawset(4, TWENTY_FOUR);
		params.set(POSITION, position);
		params.set(IMG, UNFOLD_IMAGE_PATH);
		value = env.get(UIDEFS);
		value = value.get(LIST_BOX);
		value = value.get(TEXT_COLOR);
		params.set(FG_COLOR, value);
		params.set(DEPTH, ONE);
		value = factory.call(params);
		components.set(UNFOLD, value);

		// selection frame, hidden until selected
		factory = env.get(UI);
		factory = factory.get(FRAME);
		// The six named params are visible, position, radius, drawOutline, fillOutline and
		// bgColor.
		params = LuaValue.tableOf(0, 6);
		// The frame stays hidden until setSelected copies its argument into the frame's visible
		// field.
		params.set(VISIBLE, LuaValue.FALSE);
		position = LuaValue.tableOf(4, 0);
		position.rawset(1, ZERO);
		position.rawset(2, ZERO);
		position.rawset(3, HUNDRED);
		position.rawset(4, THIRTY);
		params.set(POSITION, position);
		params.set(RADIUS, ZERO);
		params.set(DRAW_OUTLINE, LuaValue.FALSE);
		params.set(FILL_OUTLINE, LuaValue.TRUE);
		value = env.get(UIDEFS);
		value = value.get(LIST_BOX);
		value = value.get(SELECTED_COLOR);
		// The fill color is read once at build time; setSelected never changes it.
		params.set(BG_COLOR, value);
		value = factory.call(params);
		components.set(F, value);

		// text label
		factory = env.get(UI);
		factory = factory.get(LABEL);
		params = LuaValue.tableOf(0, 4);
		position = LuaValue.tableOf(4, 0);
		position.rawset(1, ZERO);
		position.rawset(2, ZERO);
		position.rawset(3, HUNDRED);
		position.rawset(4, THIRTY);
		params.set(POSITION, position);
		value = env.get(UIDEFS);
		value = value.get(LIST_BOX);
		value = value.get(TEXT_COLOR);
		// The label starts in listBox.textColor. setSelected switches it to selectedTextColor only
		// when the row is selected and that color is set.
		params.set(TEXT_COLOR, value);
		params.set(DEPTH, ONE);
		LuaValue insets = LuaValue.tableOf(4, 0);
		insets.rawset(1, FIVE);
		insets.rawset(2, ZERO);
		insets.rawset(3, FIVE);
		insets.rawset(4, ZERO);
		params.set(INSETS, insets);
		value = factory.call(params);
		components.set(L, value);

		// The keys fold, unfold, f and l are the names that setItem, setSelected and setPosition
		// read back through env.this.
		itemComponent.set(COMPONENTS, components);

		// Each function is given the shared env, not itemComponent, so it updates the component
		// that env.this holds when it is called.
		ui_treeBox$setItem setItem = new ui_treeBox$setItem();
		setItem.env = env;
		itemComponent.set(SET_ITEM, setItem);
		ui_treeBox$setSelected setSelected = new ui_treeBox$setSelected();
		setSelected.env = env;
		itemComponent.set(SET_SELECTED, setSelected);
		ui_treeBox$setPosition setPosition = new ui_treeBox$setPosition();
		setPosition.env = env;
		itemComponent.set(SET_POSITION, setPosition);
		// The finished template is published on env; the call itself returns no values.
		env.set(ITEM_COMPONENT, itemComponent);
		return LuaValue.NONE;
	}

	/**
	 * This must be called before onInvoke, because every field write in onInvoke goes through env.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

}
