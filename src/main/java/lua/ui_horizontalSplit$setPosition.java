/*
 * Stores a new bounds table as this.position, then lays out both children for it through doLayout.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

// This is "setPosition"
public class ui_horizontalSplit$setPosition extends OneArgFunction {
	
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");

	LuaValue env;

	public final LuaValue call(LuaValue position) {
		LuaValue self = env.get(THIS);
		self.set( POSITION, position );
		// doLayout is looked up in env on each call, so whatever function env holds under that key
		// at the time is the one that runs.
		LuaValue doLayout = env.get(DO_LAYOUT);
		doLayout.call();
		return NONE;
	}

}
