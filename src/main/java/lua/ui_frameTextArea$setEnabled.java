/*
 * Lua method that records a new enabled flag on the component and then recolours it through
 * setColors.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_frameTextArea$setEnabled extends OneArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_SET_COLORS = LuaString.valueOf("setColors");
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");

	public ui_frameTextArea$setEnabled() {
		super();
	}

	/**
	 * Stores enable in this.enabled before recoloring, because setColors reads that field.
	 */
	public final LuaValue call( LuaValue enable) {
		LuaValue component, setColors;

	//	this.enabled = enable
		component = env.get(KEY_THIS);
		// The value is stored exactly as given, so setColors later applies Lua truthiness to it,
		// and both nil and false leave the component disabled.
		component.set(KEY_ENABLED, enable);
		setColors = env.get(KEY_SET_COLORS);
	//	setColors()
		{
		setColors.call();}

		return NONE;
	}

}
