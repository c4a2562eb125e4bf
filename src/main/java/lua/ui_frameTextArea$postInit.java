/*
 * Recolours the component after initialisation by looking up setColors in the shared env and
 * calling it with no arguments.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_frameTextArea$postInit extends ZeroArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");

	public ui_frameTextArea$postInit() {
		super();
	}

	public final LuaValue call() {
		LuaValue setColors;

		// The name is resolved at call time, so a function stored later under setColors is the one
		// run.
		setColors = env.get(KEY_SET_COLORS);
	//	setColors()
		{
		setColors.call();}

		return NONE;
	}

}
