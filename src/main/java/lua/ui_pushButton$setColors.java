/*
 * Recomputes the frame and label colours from the flags on the table under "this" in env. A
 * disabled button takes the three disabled colours regardless of pressed, mouseOver or focused. An
 * enabled button gets textColor for the label and a frame background chosen in the order pressed,
 * then mouseOver, then plain bgColor. Its frame outline is focusColor when focused and fgColor
 * otherwise. Flags are tested with Lua truthiness, so only nil and false count as off.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_pushButton$setColors extends ZeroArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue BUTTON_FRAME = LuaString.valueOf("buttonFrame");
	final static LuaValue BG_COLOR = LuaString.valueOf("bgColor");
	final static LuaValue ENABLED = LuaString.valueOf("enabled");
	final static LuaValue BUTTON_LABEL = LuaString.valueOf("buttonLabel");
	final static LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	final static LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	final static LuaValue DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
	final static LuaValue DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
	final static LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	final static LuaValue PRESSED = LuaString.valueOf("pressed");
	final static LuaValue ONE = LuaValue.valueOf(1);
	/**
	 * Scale applied to the red, green and blue entries of bgColor while the button is pressed.
	 */
	final static LuaValue PRESSED_SCALE = LuaValue.valueOf(0.70000000000000);
	final static LuaValue TWO = LuaValue.valueOf(2);
	final static LuaValue THREE = LuaValue.valueOf(3);
	final static LuaValue FOUR = LuaValue.valueOf(4);
	final static LuaValue MOUSE_OVER = LuaString.valueOf("mouseOver");
	final static LuaValue HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");
	final static LuaValue FOCUSED = LuaString.valueOf("focused");
	final static LuaValue FOCUS_COLOR = LuaString.valueOf("focusColor");

	public ui_pushButton$setColors() {super();}

	@Override
	public final LuaValue call() {
		// var $buttonFrame = this.buttonFrame;
		LuaValue buttonFrame = env.get(THIS);
		buttonFrame = buttonFrame.get(BUTTON_FRAME);
		// var $bgColor = this.bgColor;
		LuaValue bgColor = env.get(THIS);
		// bgColor is read once and serves two cases: it is the source of the darkened copy, and
		// when the button is neither pressed nor hovered it is assigned to the frame as the same
		// table reference.
		bgColor = bgColor.get(BG_COLOR);
		LuaValue value;
		LuaValue target;
		// if ( this.enabled )
		value = env.get(THIS);
		value = value.get(ENABLED);
		// Any value other than nil or false enables the button, so enabled = 0 still takes this
		// branch.
		if (value.toboolean()) {
			// this.buttonLabel.fgColor = this.textColor;
			target = env.get(THIS);
			target = target.get(BUTTON_LABEL);
			value = env.get(THIS);
			value = value.get(TEXT_COLOR);
			target.set(FG_COLOR, value);
			// if ( this.pressed )
			value = env.get(THIS);
			value = value.get(PRESSED);
			if (value.toboolean()) {
				// $buttonFrame.bgColor = { $bgColor[1] * 0.7, $bgColor[2] *
				// 0.7, $bgColor[3] * 0.7, $bgColor[4] };
				LuaValue pressedColor = LuaValue.tableOf(4, 0);
				LuaValue red = bgColor.get(ONE);
				red = red.mul(PRESSED_SCALE);
				LuaValue green = bgColor.get(TWO);
				green = green.mul(PRESSED_SCALE);
				LuaValue blue = bgColor.get(THREE);
				blue = blue.mul(PRESSED_SCALE);
				LuaValue alpha = bgColor.get(FOUR);
				pressedColor.rawset(1, red);
				pressedColor.rawset(2, green);
				pressedColor.rawset(3, blue);
				pressedColor.rawset(4, alpha);
				buttonFrame.set(BG_COLOR, pressedColor);
			}
			// else
			else {
				// if ( this.mouseOver )
				value = env.get(THIS);
				value = value.get(MOUSE_OVER);
				if (value.toboolean()) {
					// $buttonFrame.bgColor = this.highlightColor;
					value = env.get(THIS);
					value = value.get(HIGHLIGHT_COLOR);
					// highlightColor applies only when not pressed, so the pressed colour wins
					// even while the pointer is over the button.
					buttonFrame.set(BG_COLOR, value);
				}
				// else
				else {
					// $buttonFrame.bgColor = $bgColor;
					buttonFrame.set(BG_COLOR, bgColor);
				}
			}
			// if ( !this.focused )
			value = env.get(THIS);
			value = value.get(FOCUSED);
			if (!value.toboolean()) {
				// $buttonFrame.fgColor = this.fgColor;
				value = env.get(THIS);
				value = value.get(FG_COLOR);
				buttonFrame.set(FG_COLOR, value);
			}
			// else
			else {
				// $buttonFrame.fgColor = this.focusColor;
				value = env.get(THIS);
				value = value.get(FOCUS_COLOR);
				buttonFrame.set(FG_COLOR, value);
			}
			// Returning here keeps the enabled path from falling through into the disabled colours
			// below.
			return NONE;
		}
		// this.buttonLabel.fgColor = this.disabledTextColor;
		target = env.get(THIS);
		target = target.get(BUTTON_LABEL);
		value = env.get(THIS);
		value = value.get(DISABLED_TEXT_COLOR);
		target.set(FG_COLOR, value);
		// $buttonFrame.fgColor = this.disabledFgColor;
		value = env.get(THIS);
		value = value.get(DISABLED_FG_COLOR);
		// Disabled colours ignore focus, so a focused but disabled button shows disabledFgColor
		// rather than focusColor.
		buttonFrame.set(FG_COLOR, value);
		// $buttonFrame.bgColor = this.disabledBgColor;
		value = env.get(THIS);
		value = value.get(DISABLED_BG_COLOR);
		buttonFrame.set(BG_COLOR, value);
		return NONE;
	}

}
