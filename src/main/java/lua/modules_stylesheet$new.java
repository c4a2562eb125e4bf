package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class modules_stylesheet$new extends TwoArgFunction {

	LuaValue env;
	static final LuaValue SETMETATABLE = LuaString.valueOf("setmetatable");
	static final LuaValue INDEX = LuaString.valueOf("__index");
	// Makes def (or a fresh table) inherit from prototype through prototype's __index
	public final LuaValue call(LuaValue prototype, LuaValue def) {
		// Nil or false def yields a fresh empty table.
		if (!def.toboolean())
			def = LuaValue.tableOf(0, 0);
		env.get(SETMETATABLE).call(def, prototype);
		// Idempotent; rewritten on every derivation.
		prototype.set(INDEX, prototype);
		return def;
	}

}
