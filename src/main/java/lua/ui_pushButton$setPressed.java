/*
 * Changes the pressed state only when the new value differs from the stored one. Every change
 * triggers a recolour, and each change to a falsy value also fires "clicked" with true.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_pushButton$setPressed extends OneArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue PRESSED = LuaString.valueOf("pressed");
	final static LuaValue SET_COLORS = LuaString.valueOf("setColors");
	final static LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
	final static LuaValue CLICKED = LuaString.valueOf("clicked");

	public ui_pushButton$setPressed() {super();}

	@Override
	public final LuaValue call(LuaValue pressed) {
		// if ( this.pressed ~= $pressed )
		LuaValue current = env.get(THIS);
		current = current.get(PRESSED);
		// eq_b uses Lua equality. So calling setPressed(false) twice fires clicked once, and
		// pressing true then false gives two recolours and a single clicked event. A nil argument
		// against a stored false also counts as a change.
		if (!current.eq_b(pressed)) {
			// this.pressed = $pressed;
			LuaValue self = env.get(THIS);
			self.set(PRESSED, pressed);
			// setColors ( );
			LuaValue setColors = env.get(SET_COLORS);
			setColors.call();
			// if ( not $pressed )
			if (!pressed.toboolean()) {
				// this.fireEvent ( "clicked", true );
				self = env.get(THIS);
				LuaValue fireEvent = self.get(FIRE_EVENT);
				fireEvent.call(CLICKED, LuaValue.TRUE);
			}
			return NONE;
		}
		return NONE;
	}

}
