package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Points fgColor at textColor when this.enabled is truthy, otherwise at disabledTextColor; nil
 * counts as disabled. This overwrites any earlier fgColor, so change textColor or
 * disabledTextColor instead.
 */
public class ui_frameTextArea$setColors extends ZeroArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_ENABLED = LuaString.valueOf("enabled");
	static final LuaValue KEY_TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");

	public ui_frameTextArea$setColors() {
		super();
	}

	public final LuaValue call() {
		LuaValue $1 = null, $2 = null, $3 = null, $4 = null, $5 = null;

		$1 = env.get(KEY_THIS);
		$2 = $1.get(KEY_ENABLED);
		if (!$2.toboolean()) {
			$3 = env.get(KEY_THIS);
			$4 = env.get(KEY_THIS);
			$5 = $4.get(KEY_DISABLED_TEXT_COLOR);
		//	this.fgColor = this.disabledTextColor
			{
			$3.set(KEY_FG_COLOR,$5);}
		} else {
			$3 = env.get(KEY_THIS);
			$4 = env.get(KEY_THIS);
			$5 = $4.get(KEY_TEXT_COLOR);
		//	this.fgColor = this.textColor
			{
			$3.set(KEY_FG_COLOR,$5);}
		}

		return NONE;
	}

}
