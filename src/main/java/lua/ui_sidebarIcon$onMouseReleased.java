/*
 * On release, fires a "clicked" event with the value true through the "this" object's fireEvent,
 * looked up at call time, then returns true.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_sidebarIcon$onMouseReleased extends TwoArgFunction {
	LuaValue env;

	final static LuaValue KEY_THIS = LuaValue.valueOf("this");
	final static LuaValue KEY_FIRE_EVENT = LuaValue.valueOf("fireEvent");
	final static LuaValue KEY_CLICKED = LuaValue.valueOf("clicked");
	

	@Override
	public final LuaValue call(LuaValue pos,LuaValue parentPos) {		
		LuaValue self = env.get(KEY_THIS);
		LuaValue fireEvent = self.get(KEY_FIRE_EVENT);
		fireEvent.call(KEY_CLICKED, TRUE);

        return TRUE;
	}

}
