package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_frameTextArea$setEnabled extends OneArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");

	public ui_frameTextArea$setEnabled() {
		super();
	}

	/**
	 * Ignores enable and reads this.enabled instead, so that field must already hold the new
	 * state.
	 */
	public final LuaValue call( LuaValue enable) {
		LuaValue $1 = null;

		$1 = env.get(KEY_SET_COLORS);
	//	setColors()
		{
		$1.call();}

		return NONE;
	}

}
