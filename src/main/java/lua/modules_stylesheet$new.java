package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class modules_stylesheet$new extends TwoArgFunction {

	LuaValue env;
	static final LuaValue SETMETATABLE = LuaString.valueOf("setmetatable");
	static final LuaValue INDEX = LuaString.valueOf("__index");
	// Makes def (or a fresh table) inherit from obj through obj's __index
	public final LuaValue call(LuaValue obj, LuaValue def) {
		// Nil or false def yields a fresh empty table.
		if (!def.toboolean())
			def = LuaValue.tableOf(0, 0);
		env.get(SETMETATABLE).call(def, obj);
		// Idempotent; rewritten on every derivation.
		obj.set(INDEX, obj);
		return def;
	}

}
