/*
 * Builds a text input widget inside the Lua table env that initupvalue1 supplies. It seeds state
 * fields and default colors, creates four child components through env.ui factories, and installs
 * the widget's methods as Java closures. Every installed function receives the same env, so they
 * share state through it and reach the widget through env.this. Each method looks up the functions
 * it needs, such as setColors, from env at call time. initupvalue1 has to run first, because
 * onInvoke writes to env at its first step.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_textInput extends VarArgFunction {

	/**
	 * The shared Lua table that receives every field set here and is handed to every child
	 * function. It is null until initupvalue1 runs.
	 */
	LuaValue env;
	/**
	 * Keys and numbers are built once per class, so every invocation reuses the same LuaString and
	 * LuaValue objects.
	 */
	static final LuaValue KEY_IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue KEY_FOCUS_INDEX = LuaString.valueOf("focusIndex");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue KEY_VALID = LuaString.valueOf("valid");
	static final LuaValue KEY_MOUSE_OVER = LuaString.valueOf("mouseOver");
	static final LuaValue KEY_CHARS = LuaString.valueOf("chars");
	static final LuaValue TEN = LuaValue.valueOf(10);
	static final LuaValue KEY_UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue KEY_TEXT_INPUT = LuaString.valueOf("textInput");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue KEY_DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
	static final LuaValue KEY_DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
	static final LuaValue KEY_TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue KEY_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	static final LuaValue KEY_HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");
	static final LuaValue KEY_FOCUS_COLOR = LuaString.valueOf("focusColor");
	static final LuaValue KEY_INSETS = LuaString.valueOf("insets");
	static final LuaValue KEY_SELECTION_BG_COLOR = LuaString.valueOf("selectionBgColor");
	static final LuaValue KEY_TEXT = LuaString.valueOf("text");
	static final LuaValue EMPTY = LuaString.valueOf("");
	static final LuaValue KEY_NOTIFY_TYPING_CHANGES = LuaString.valueOf("notifyTypingChanges");
	static final LuaValue KEY_UI = LuaString.valueOf("ui");
	static final LuaValue KEY_FRAME = LuaString.valueOf("frame");
	static final LuaValue KEY_FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue KEY_DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue KEY_RADIUS = LuaString.valueOf("radius");
	static final LuaValue KEY_DEPTH = LuaString.valueOf("depth");
	static final LuaValue NEG_ONE = LuaValue.valueOf(-1);
	static final LuaValue KEY_INPUT_FRAME = LuaString.valueOf("inputFrame");
	static final LuaValue KEY_VISIBLE = LuaString.valueOf("visible");
	static final LuaValue KEY_FOCUSED_FRAME = LuaString.valueOf("focusedFrame");
	static final LuaValue KEY_EDITOR = LuaString.valueOf("editor");
	static final LuaValue KEY_FONT = LuaString.valueOf("font");
	static final LuaValue KEY_HALIGN = LuaString.valueOf("halign");
	static final LuaValue KEY_VALIGN = LuaString.valueOf("valign");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue KEY_ON_TEXT_CHANGED = LuaString.valueOf("onTextChanged");
	static final LuaValue KEY_ON_EDITING = LuaString.valueOf("onEditing");
	static final LuaValue KEY_ON_CANCELED = LuaString.valueOf("onCanceled");
	static final LuaValue KEY_ON_CONFIRMED = LuaString.valueOf("onConfirmed");
	static final LuaValue KEY_ON_PASTE = LuaString.valueOf("onPaste");
	static final LuaValue KEY_INPUT = LuaString.valueOf("input");
	static final LuaValue KEY_IMAGE = LuaString.valueOf("image");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue KEY_ICON = LuaString.valueOf("icon");
	static final LuaValue KEY_COMPONENTS = LuaString.valueOf("components");
	static final LuaValue KEY_SET_TEXT = LuaString.valueOf("setText");
	static final LuaValue KEY_SET_VALID = LuaString.valueOf("setValid");
	static final LuaValue KEY_SET_POSITION = LuaString.valueOf("setPosition");
	static final LuaValue KEY_GET_PREFERRED_SIZE = LuaString.valueOf("getPreferredSize");
	static final LuaValue KEY_ON_MOUSE_ENTERED = LuaString.valueOf("onMouseEntered");
	static final LuaValue KEY_ON_MOUSE_LEFT = LuaString.valueOf("onMouseLeft");
	static final LuaValue KEY_SET_FOCUSED = LuaString.valueOf("setFocused");
	static final LuaValue KEY_SET_ENABLED = LuaString.valueOf("setEnabled");
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");
	static final LuaValue KEY_SET_CHARS = LuaString.valueOf("setChars");
	static final LuaValue KEY_GET_CHARS = LuaString.valueOf("getChars");
	static final LuaValue KEY_SET_HALIGN = LuaString.valueOf("setHalign");
	static final LuaValue KEY_SET_INSETS = LuaString.valueOf("setInsets");
	static final LuaValue KEY_SET_FG_COLOR = LuaString.valueOf("setFgColor");
	static final LuaValue KEY_SET_FONT = LuaString.valueOf("setFont");
	static final LuaValue KEY_SET_SELECTION_BG_COLOR = LuaString.valueOf("setSelectionBgColor");
	static final LuaValue KEY_ON_SELECT_ALL = LuaString.valueOf("onSelectAll");
	static final LuaValue KEY_SET_IMG = LuaString.valueOf("setImg");

	public final Varargs onInvoke(Varargs args) {
		LuaValue uidefs, defs, value, components, ui, factory, props, component;
		// subargs(1) starts at the first argument, so it yields the full argument list.
		args = args.subargs(1);
		// Fixed initial state: isChildComponent true, focusIndex 1, valid true, mouseOver false
		// and chars 10. Note that setChars and getChars work on the editor's chars, not this env
		// field.
		env.set(KEY_IS_CHILD_COMPONENT, LuaValue.TRUE);
		env.set(KEY_FOCUS_INDEX, ONE);
		env.set(KEY_VALID, LuaValue.TRUE);
		env.set(KEY_MOUSE_OVER, LuaValue.FALSE);
		env.set(KEY_CHARS, TEN);
		// Copies each default from env.uidefs.textInput onto env under the same key, which are the
		// names setColors reads. uidefs and textInput are looked up again for every key, and a
		// missing table raises a Lua index error at the first lookup.
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_FG_COLOR);
		env.set(KEY_FG_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_BG_COLOR);
		env.set(KEY_BG_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_DISABLED_FG_COLOR);
		env.set(KEY_DISABLED_FG_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_DISABLED_BG_COLOR);
		env.set(KEY_DISABLED_BG_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_TEXT_COLOR);
		env.set(KEY_TEXT_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_DISABLED_TEXT_COLOR);
		env.set(KEY_DISABLED_TEXT_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_HIGHLIGHT_COLOR);
		env.set(KEY_HIGHLIGHT_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_FOCUS_COLOR);
		env.set(KEY_FOCUS_COLOR, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_INSETS);
		env.set(KEY_INSETS, value);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_SELECTION_BG_COLOR);
		env.set(KEY_SELECTION_BG_COLOR, value);
		// text starts empty and notifyTypingChanges false. onTextChanged reads a
		// notifyTypingChanges field on the parent to decide whether keystrokes update text.
		env.set(KEY_TEXT, EMPTY);
		env.set(KEY_NOTIFY_TYPING_CHANGES, LuaValue.FALSE);
		// components maps names to child widgets. Its four entries are created in this order:
		// input frame, focus frame, editor, icon.
		components = LuaValue.tableOf(0, 4);
		ui = env.get(KEY_UI);
		factory = ui.get(KEY_FRAME);
		// Input frame: a filled rounded shape with radius 10 and no outline, at depth -1, the
		// lowest depth given to any child here. setColors later sets its outline and background
		// colors.
		props = LuaValue.tableOf(0, 4);
		props.set(KEY_FILL_OUTLINE, LuaValue.TRUE);
		props.set(KEY_DRAW_OUTLINE, LuaValue.FALSE);
		props.set(KEY_RADIUS, TEN);
		props.set(KEY_DEPTH, NEG_ONE);
		component = factory.call(props);
		components.set(KEY_INPUT_FRAME, component);
		ui = env.get(KEY_UI);
		factory = ui.get(KEY_FRAME);
		// Focus frame: an outline-only rounded frame with radius 10 at depth 10, created hidden.
		// setFocused toggles its visible flag, and setColors gives it focusColor.
		props = LuaValue.tableOf(0, 4);
		props.set(KEY_RADIUS, TEN);
		props.set(KEY_FILL_OUTLINE, LuaValue.FALSE);
		props.set(KEY_VISIBLE, LuaValue.FALSE);
		props.set(KEY_DEPTH, TEN);
		component = factory.call(props);
		components.set(KEY_FOCUSED_FRAME, component);
		ui = env.get(KEY_UI);
		factory = ui.get(KEY_EDITOR);
		// Editor: it takes the font from uidefs.textInput, halign -1, valign 0 and five callbacks
		// that share env. All but onCanceled forward edits toward this._parent; onCanceled copies
		// the parent's text back instead.
		props = LuaValue.tableOf(0, 8);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_FONT);
		props.set(KEY_FONT, value);
		props.set(KEY_HALIGN, NEG_ONE);
		props.set(KEY_VALIGN, ZERO);
		// env is assigned before each closure is stored, because its call reads env at once and
		// would throw NullPointerException if env were still null.
		ui_textInput$onTextChanged onTextChanged = new ui_textInput$onTextChanged();
		onTextChanged.env = env;
		props.set(KEY_ON_TEXT_CHANGED, onTextChanged);
		ui_textInput$onEditing onEditing = new ui_textInput$onEditing();
		onEditing.env = env;
		props.set(KEY_ON_EDITING, onEditing);
		ui_textInput$onCanceled onCanceled = new ui_textInput$onCanceled();
		onCanceled.env = env;
		props.set(KEY_ON_CANCELED, onCanceled);
		ui_textInput$onConfirmed onConfirmed = new ui_textInput$onConfirmed();
		onConfirmed.env = env;
		props.set(KEY_ON_CONFIRMED, onConfirmed);
		ui_textInput$onPaste onPaste = new ui_textInput$onPaste();
		onPaste.env = env;
		props.set(KEY_ON_PASTE, onPaste);
		component = factory.call(props);
		components.set(KEY_INPUT, component);
		ui = env.get(KEY_UI);
		// Icon: an image component at depth 2, tinted with the default textColor. setPosition
		// centers it vertically, and setImg swaps its image.
		factory = ui.get(KEY_IMAGE);
		props = LuaValue.tableOf(0, 2);
		props.set(KEY_DEPTH, TWO);
		uidefs = env.get(KEY_UIDEFS);
		defs = uidefs.get(KEY_TEXT_INPUT);
		value = defs.get(KEY_TEXT_COLOR);
		props.set(KEY_FG_COLOR, value);
		component = factory.call(props);
		components.set(KEY_ICON, component);
		// components is stored on env only after all four children exist, so env.components is
		// never set to a partial table.
		env.set(KEY_COMPONENTS, components);
		// Installs the public methods on env under the keys they look each other up by. For
		// example, onMouseEntered, onMouseLeft, setEnabled, setFocused, setFgColor and setValid
		// all fetch setColors through KEY_SET_COLORS, so renaming that key breaks each of them.
		ui_textInput$setText setText = new ui_textInput$setText();
		setText.env = env;
		env.set(KEY_SET_TEXT, setText);
		ui_textInput$setValid setValid = new ui_textInput$setValid();
		setValid.env = env;
		env.set(KEY_SET_VALID, setValid);
		ui_textInput$setPosition setPosition = new ui_textInput$setPosition();
		setPosition.env = env;
		env.set(KEY_SET_POSITION, setPosition);
		ui_textInput$getPreferredSize getPreferredSize = new ui_textInput$getPreferredSize();
		getPreferredSize.env = env;
		env.set(KEY_GET_PREFERRED_SIZE, getPreferredSize);
		ui_textInput$onMouseEntered onMouseEntered = new ui_textInput$onMouseEntered();
		onMouseEntered.env = env;
		env.set(KEY_ON_MOUSE_ENTERED, onMouseEntered);
		ui_textInput$onMouseLeft onMouseLeft = new ui_textInput$onMouseLeft();
		onMouseLeft.env = env;
		env.set(KEY_ON_MOUSE_LEFT, onMouseLeft);
		ui_textInput$setFocused setFocused = new ui_textInput$setFocused();
		setFocused.env = env;
		env.set(KEY_SET_FOCUSED, setFocused);
		ui_textInput$setEnabled setEnabled = new ui_textInput$setEnabled();
		setEnabled.env = env;
		env.set(KEY_SET_ENABLED, setEnabled);
		// setColors is installed after setEnabled and setFocused. This works because those
		// functions fetch it from env when called rather than holding a reference.
		ui_textInput$setColors setColors = new ui_textInput$setColors();
		setColors.env = env;
		env.set(KEY_SET_COLORS, setColors);
		ui_textInput$setChars setChars = new ui_textInput$setChars();
		setChars.env = env;
		env.set(KEY_SET_CHARS, setChars);
		ui_textInput$getChars getChars = new ui_textInput$getChars();
		getChars.env = env;
		env.set(KEY_GET_CHARS, getChars);
		ui_textInput$setHalign setHalign = new ui_textInput$setHalign();
		setHalign.env = env;
		env.set(KEY_SET_HALIGN, setHalign);
		ui_textInput$setInsets setInsets = new ui_textInput$setInsets();
		setInsets.env = env;
		env.set(KEY_SET_INSETS, setInsets);
		ui_textInput$setFgColor setFgColor = new ui_textInput$setFgColor();
		setFgColor.env = env;
		env.set(KEY_SET_FG_COLOR, setFgColor);
		ui_textInput$setFont setFont = new ui_textInput$setFont();
		setFont.env = env;
		env.set(KEY_SET_FONT, setFont);
		ui_textInput$setSelectionBgColor setSelectionBgColor = new ui_textInput$setSelectionBgColor();
		setSelectionBgColor.env = env;
		env.set(KEY_SET_SELECTION_BG_COLOR, setSelectionBgColor);
		ui_textInput$onSelectAll onSelectAll = new ui_textInput$onSelectAll();
		onSelectAll.env = env;
		env.set(KEY_ON_SELECT_ALL, onSelectAll);
		ui_textInput$setImg setImg = new ui_textInput$setImg();
		setImg.env = env;
		env.set(KEY_SET_IMG, setImg);
		// Returns no values; callers reach the widget only through the fields written into env.
		return LuaValue.NONE;
	}

	/**
	 * Supplies the shared env table. It must be called before onInvoke, and every child function
	 * created later receives this same reference.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}

}
