/*
 * Finishes setup once the child components exist. It hands the button's font to its label, applies
 * the colours for the current state and then fires a "layout" event through the component's
 * fireEvent.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_pushButton$postInit extends ZeroArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue BUTTON_LABEL = LuaString.valueOf("buttonLabel");
	final static LuaValue FONT = LuaString.valueOf("font");
	final static LuaValue SET_COLORS = LuaString.valueOf("setColors");
	final static LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
	final static LuaValue LAYOUT = LuaString.valueOf("layout");

	public ui_pushButton$postInit() {super();}

	@Override
	public final LuaValue call() {
		// this.buttonLabel.font = this.font;
		LuaValue buttonLabel = env.get(THIS);
		buttonLabel = buttonLabel.get(BUTTON_LABEL);
		LuaValue font = env.get(THIS);
		font = font.get(FONT);
		// The font is copied before the layout event is fired, so the label already carries the
		// button's font when layout is requested.
		buttonLabel.set(FONT, font);
		// setColors ( );
		LuaValue setColors = env.get(SET_COLORS);
		setColors.call();
		// this.fireEvent ( "layout" );
		LuaValue fireEvent = env.get(THIS);
		fireEvent = fireEvent.get(FIRE_EVENT);
		fireEvent.call(LAYOUT);
		return NONE;
	}

}
