package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_textArea$setColors extends ZeroArgFunction {
	
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue ENABLED = LuaString.valueOf("enabled");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
	
	/**
	 * Picks this.fgColor from this.enabled using Lua truthiness. Only nil and false select
	 * disabledTextColor; any other value, including 0, selects textColor.
	 */
	public final LuaValue call() {
		LuaValue v;
		LuaValue stage3;
		v = env.get(THIS);
		v = v.get(ENABLED);
		if (!v.toboolean()) {
			v = env.get(THIS);
			stage3 = env.get(THIS);
			stage3 = stage3.get(DISABLED_TEXT_COLOR);
			v.set(FG_COLOR, stage3);
		} else {
			v = env.get(THIS);
			stage3 = env.get(THIS);
			stage3 = stage3.get(TEXT_COLOR);
			v.set(FG_COLOR, stage3);
		}
		return LuaValue.NONE;
	}
}
