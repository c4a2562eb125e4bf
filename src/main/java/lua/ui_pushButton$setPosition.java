/*
 * Stores a new position on the component and fires a "layout" event, the same event that postInit
 * and setImg fire.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_pushButton$setPosition extends OneArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue POSITION = LuaString.valueOf("position");
	final static LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
	final static LuaValue LAYOUT = LuaString.valueOf("layout");

	public ui_pushButton$setPosition() {super();}

	@Override
	public final LuaValue call(LuaValue position) {
		// this.position = $position;
		LuaValue self = env.get(THIS);
		// The value is stored exactly as given, with no check, and the event is fired only after
		// it is in place.
		self.set(POSITION, position);
		// this.fireEvent ( "layout" );
		self = env.get(THIS);
		LuaValue fireEvent = self.get(FIRE_EVENT);
		fireEvent.call(LAYOUT);
		return NONE;
	}

}
