/*
 * Builds a push button on the env table. It sets state flags, copies default colours, font and
 * insets from uidefs.pushButton and the hand cursor from uidefs.cursors. It then creates four
 * child components through the ui factories and installs the button's methods as function objects
 * that share the same env. The installed methods reach the component through the "this" key of env
 * and call setColors through the setColors key. initupvalue1 must supply env before onInvoke runs.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_pushButton extends VarArgFunction {

	/**
	 * The table that every field and method is written into; each function object created below
	 * receives this same reference, so they all see one shared state.
	 */
	LuaValue env;
	final static LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	final static LuaValue PREFERRED_WIDTH = LuaString.valueOf("preferredWidth");
	final static LuaValue ZERO = LuaValue.valueOf(0);
	final static LuaValue FOCUS_INDEX = LuaString.valueOf("focusIndex");
	final static LuaValue ONE = LuaValue.valueOf(1);
	final static LuaValue PRESSED = LuaString.valueOf("pressed");
	final static LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
	final static LuaValue UIDEFS = LuaString.valueOf("uidefs");
	final static LuaValue PUSH_BUTTON = LuaString.valueOf("pushButton");
	final static LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	final static LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	final static LuaValue DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
	final static LuaValue DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
	final static LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	final static LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	final static LuaValue HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");
	final static LuaValue FOCUS_COLOR = LuaString.valueOf("focusColor");
	final static LuaValue FONT = LuaString.valueOf("font");
	final static LuaValue INSETS = LuaString.valueOf("insets");
	final static LuaValue CURSORS = LuaString.valueOf("cursors");
	final static LuaValue HAND = LuaString.valueOf("hand");
	final static LuaValue CURSOR = LuaString.valueOf("cursor");
	final static LuaValue UI = LuaString.valueOf("ui");
	final static LuaValue FRAME = LuaString.valueOf("frame");
	final static LuaValue RADIUS = LuaString.valueOf("radius");
	final static LuaValue FIVE = LuaValue.valueOf(5);
	final static LuaValue DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	final static LuaValue BUTTON_FRAME = LuaString.valueOf("buttonFrame");
	final static LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	final static LuaValue VISIBLE = LuaString.valueOf("visible");
	final static LuaValue FOCUSED_FRAME = LuaString.valueOf("focusedFrame");
	final static LuaValue LABEL = LuaString.valueOf("label");
	final static LuaValue HALIGN = LuaString.valueOf("halign");
	final static LuaValue VALIGN = LuaString.valueOf("valign");
	final static LuaValue DEPTH = LuaString.valueOf("depth");
	final static LuaValue THREE = LuaValue.valueOf(3);
	final static LuaValue BUTTON_LABEL = LuaString.valueOf("buttonLabel");
	final static LuaValue IMAGE = LuaString.valueOf("image");
	final static LuaValue TWO = LuaValue.valueOf(2);
	final static LuaValue ICON = LuaString.valueOf("icon");
	final static LuaValue COMPONENTS = LuaString.valueOf("components");
	final static LuaValue POST_INIT = LuaString.valueOf("postInit");
	final static LuaValue SET_IMG = LuaString.valueOf("setImg");
	final static LuaValue SET_ENABLED = LuaString.valueOf("setEnabled");
	final static LuaValue SET_TEXT = LuaString.valueOf("setText");
	final static LuaValue GET_TEXT = LuaString.valueOf("getText");
	final static LuaValue SET_POSITION = LuaString.valueOf("setPosition");
	final static LuaValue ON_MOUSE_ENTERED = LuaString.valueOf("onMouseEntered");
	final static LuaValue ON_MOUSE_LEFT = LuaString.valueOf("onMouseLeft");
	final static LuaValue ON_MOUSE_PRESSED = LuaString.valueOf("onMousePressed");
	final static LuaValue ON_MOUSE_DRAGGED = LuaString.valueOf("onMouseDragged");
	final static LuaValue ON_MOUSE_RELEASED = LuaString.valueOf("onMouseReleased");
	final static LuaValue SET_FOCUSED = LuaString.valueOf("setFocused");
	final static LuaValue ON_KEY_PRESSED = LuaString.valueOf("onKeyPressed");
	final static LuaValue ON_KEY_RELEASED = LuaString.valueOf("onKeyReleased");
	final static LuaValue SET_PRESSED = LuaString.valueOf("setPressed");
	final static LuaValue SET_COLORS = LuaString.valueOf("setColors");
	final static LuaValue GET_PREFERRED_SIZE = LuaString.valueOf("getPreferredSize");
	final static LuaValue ON_LAYOUT = LuaString.valueOf("onLayout");
	final static LuaValue SET_FRAME_RADIUS = LuaString.valueOf("setFrameRadius");

	public ui_pushButton() {super();}

	@Override
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue uidefs;
		LuaValue pushButton;
		// this.isChildComponent = true;
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
		// this.preferredWidth = 0;
		env.set(PREFERRED_WIDTH, ZERO);
		// this.focusIndex = 1;
		env.set(FOCUS_INDEX, ONE);
		// this.pressed = false;
		env.set(PRESSED, LuaValue.FALSE);
		// this.mouseOver = false;
		env.set(MOUSE_OVER, LuaValue.FALSE);
		// this.fgColor = this.uidefs.pushButton.fgColor;
		uidefs = env.get(UIDEFS);
		// Each default is fetched afresh from uidefs.pushButton and stored as found, so a missing
		// entry leaves the field nil.
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(FG_COLOR, pushButton.get(FG_COLOR));
		// this.bgColor = this.uidefs.pushButton.bgColor;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(BG_COLOR, pushButton.get(BG_COLOR));
		// this.disabledFgColor = this.uidefs.pushButton.disabledFgColor;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(DISABLED_FG_COLOR, pushButton.get(DISABLED_FG_COLOR));
		// this.disabledBgColor = this.uidefs.pushButton.disabledBgColor;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(DISABLED_BG_COLOR, pushButton.get(DISABLED_BG_COLOR));
		// this.textColor = this.uidefs.pushButton.textColor;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(TEXT_COLOR, pushButton.get(TEXT_COLOR));
		// this.disabledTextColor = this.uidefs.pushButton.disabledTextColor;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(DISABLED_TEXT_COLOR, pushButton.get(DISABLED_TEXT_COLOR));
		// this.highlightColor = this.uidefs.pushButton.highlightColor;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(HIGHLIGHT_COLOR, pushButton.get(HIGHLIGHT_COLOR));
		// this.focusColor = this.uidefs.pushButton.focusColor;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(FOCUS_COLOR, pushButton.get(FOCUS_COLOR));
		// this.font = this.uidefs.pushButton.font;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		env.set(FONT, pushButton.get(FONT));
		// this.insets = this.uidefs.pushButton.insets;
		uidefs = env.get(UIDEFS);
		pushButton = uidefs.get(PUSH_BUTTON);
		// insets is read by index: 1 and 3 pad horizontally and 2 and 4 pad vertically, in both
		// getPreferredSize and onLayout.
		env.set(INSETS, pushButton.get(INSETS));
		// this.cursor = this.uidefs.cursors.hand;
		uidefs = env.get(UIDEFS);
		LuaValue cursors = uidefs.get(CURSORS);
		// The cursor comes from uidefs.cursors rather than from the pushButton defaults.
		env.set(CURSOR, cursors.get(HAND));
		// this.components = { buttonFrame = this.ui.frame ( { radius = 5,
		// drawOutline = false } ), focusedFrame = this.ui.frame ( { radius = 5,
		// fillOutline = false, drawOutline = true, visible = false, fgColor =
		// this.uidefs.pushButton.focusColor} ), buttonLabel = this.ui.label (
		// { halign = 0, valign = 0, depth = 3 } ), icon = this.ui.image ( {
		// depth = 2 } ) };
		LuaValue components = LuaValue.tableOf(0, 4);
		// Each child is made by calling a ui factory with an options table. The results go under
		// the fixed keys that the other methods look up: buttonFrame, focusedFrame, buttonLabel
		// and icon.
		LuaValue factory = env.get(UI).get(FRAME);
		LuaValue options = LuaValue.tableOf(0, 2);
		options.set(RADIUS, FIVE);
		options.set(DRAW_OUTLINE, LuaValue.FALSE);
		// The button frame gets radius 5 and no outline; setColors later sets its fill and outline
		// colours, and onLayout insets it by one unit.
		components.set(BUTTON_FRAME, factory.call(options));
		factory = env.get(UI).get(FRAME);
		// The focus frame draws only an outline in focusColor and starts hidden; setFocused
		// toggles its visibility, and setFrameRadius keeps its radius in step with the button
		// frame.
		options = LuaValue.tableOf(0, 5);
		options.set(RADIUS, FIVE);
		options.set(FILL_OUTLINE, LuaValue.FALSE);
		options.set(DRAW_OUTLINE, LuaValue.TRUE);
		options.set(VISIBLE, LuaValue.FALSE);
		options.set(FG_COLOR, env.get(UIDEFS).get(PUSH_BUTTON).get(FOCUS_COLOR));
		components.set(FOCUSED_FRAME, factory.call(options));
		// The label is aligned with 0 on both axes at depth 3; the icon below gets depth 2.
		factory = env.get(UI).get(LABEL);
		options = LuaValue.tableOf(0, 3);
		options.set(HALIGN, ZERO);
		options.set(VALIGN, ZERO);
		options.set(DEPTH, THREE);
		components.set(BUTTON_LABEL, factory.call(options));
		factory = env.get(UI).get(IMAGE);
		options = LuaValue.tableOf(0, 1);
		options.set(DEPTH, TWO);
		components.set(ICON, factory.call(options));
		// components is assigned once, with all four children already in place.
		env.set(COMPONENTS, components);
		// this.postInit = function ()
		final ui_pushButton$postInit postInit = new ui_pushButton$postInit();
		// Each method that reads state is given env before it is stored; onMouseDragged reads
		// nothing, so it is stored without one.
		postInit.env = env;
		// postInit is only installed here, not called; it relies on setColors and on the
		// components, both of which exist by the end of this method.
		env.set(POST_INIT, postInit);
		// this.setImg = function ( $image )
		final ui_pushButton$setImg setImg = new ui_pushButton$setImg();
		setImg.env = env;
		env.set(SET_IMG, setImg);
		// this.setEnabled = function ( $enabled )
		final ui_pushButton$setEnabled setEnabled = new ui_pushButton$setEnabled();
		setEnabled.env = env;
		env.set(SET_ENABLED, setEnabled);
		// this.setText = function ( $text )
		final ui_pushButton$setText setText = new ui_pushButton$setText();
		setText.env = env;
		env.set(SET_TEXT, setText);
		// this.getText = function ( )
		final ui_pushButton$getText getText = new ui_pushButton$getText();
		getText.env = env;
		env.set(GET_TEXT, getText);
		// this.setPosition = function ( $position )
		final ui_pushButton$setPosition setPosition = new ui_pushButton$setPosition();
		setPosition.env = env;
		env.set(SET_POSITION, setPosition);
		// this.onMouseEntered = function ( )
		final ui_pushButton$onMouseEntered onMouseEntered = new ui_pushButton$onMouseEntered();
		onMouseEntered.env = env;
		env.set(ON_MOUSE_ENTERED, onMouseEntered);
		// this.onMouseLeft = function ( )
		final ui_pushButton$onMouseLeft onMouseLeft = new ui_pushButton$onMouseLeft();
		onMouseLeft.env = env;
		env.set(ON_MOUSE_LEFT, onMouseLeft);
		// this.onMousePressed = function ( $pos, $parentPos, $button )
		final ui_pushButton$onMousePressed onMousePressed = new ui_pushButton$onMousePressed();
		onMousePressed.env = env;
		env.set(ON_MOUSE_PRESSED, onMousePressed);
		// this.onMouseDragged = function ( )
		final ui_pushButton$onMouseDragged onMouseDragged = new ui_pushButton$onMouseDragged();
		env.set(ON_MOUSE_DRAGGED, onMouseDragged);
		// this.onMouseReleased = function ( $pos, $parentPos, $button )
		final ui_pushButton$onMouseReleased onMouseReleased = new ui_pushButton$onMouseReleased();
		onMouseReleased.env = env;
		env.set(ON_MOUSE_RELEASED, onMouseReleased);
		// this.setFocused = function ( $focused )
		final ui_pushButton$setFocused setFocused = new ui_pushButton$setFocused();
		setFocused.env = env;
		env.set(SET_FOCUSED, setFocused);
		// this.onKeyPressed = function ( $key )
		final ui_pushButton$onKeyPressed onKeyPressed = new ui_pushButton$onKeyPressed();
		onKeyPressed.env = env;
		env.set(ON_KEY_PRESSED, onKeyPressed);
		// this.onKeyReleased = function ( $key )
		final ui_pushButton$onKeyReleased onKeyReleased = new ui_pushButton$onKeyReleased();
		onKeyReleased.env = env;
		env.set(ON_KEY_RELEASED, onKeyReleased);
		// this.setPressed = function ( $pressed )
		final ui_pushButton$setPressed setPressed = new ui_pushButton$setPressed();
		setPressed.env = env;
		// setPressed is the only method that fires clicked; the mouse handlers change pressed
		// directly instead.
		env.set(SET_PRESSED, setPressed);
		// this.setColors = function ( )
		final ui_pushButton$setColors setColors = new ui_pushButton$setColors();
		setColors.env = env;
		// setColors must sit under this key, because setEnabled, setFocused, setPressed, postInit,
		// onMouseEntered and onMouseLeft look it up by name in env on each call.
		env.set(SET_COLORS, setColors);
		// this.getPreferredSize = function ( )
		final ui_pushButton$getPreferredSize getPreferredSize = new ui_pushButton$getPreferredSize();
		getPreferredSize.env = env;
		// getPreferredSize returns a new {width, height} table on each call; its width is
		// preferredWidth unless that is 0, the value set above.
		env.set(GET_PREFERRED_SIZE, getPreferredSize);
		// this.onLayout = function ( )
		final ui_pushButton$onLayout onLayout = new ui_pushButton$onLayout();
		onLayout.env = env;
		env.set(ON_LAYOUT, onLayout);
		// this.setFrameRadius = function ( $radius )
		final ui_pushButton$setFrameRadius setFrameRadius = new ui_pushButton$setFrameRadius();
		setFrameRadius.env = env;
		env.set(SET_FRAME_RADIUS, setFrameRadius);
		// Returns no values, because the button is reached through env rather than through a
		// return value.
		return LuaValue.NONE;
	}

	@Override
	public final void initupvalue1(final LuaValue newEnv) {
		// Replacing env later affects only function objects created afterwards, since each one
		// already holds its own reference.
		env = newEnv;
	}

}
