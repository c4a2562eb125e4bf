package com.alnoro.xjet.lua;

import com.alnoro.xjet.util.Tuple;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * Conversions between Lua tables and Java arrays.
 */
public class LuaUtils {
	/**
	 * The array part of a table, 1 to its length; anything but a table gives an empty array.
	 */
	public static LuaValue[] luaToArray(LuaValue table) {
		if (!table.istable()) {
			return new LuaValue[0];
		}
		LuaValue[] result = new LuaValue[table.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = table.get(i + 1);
		}
		return result;
	}

	public static int[] luaToIntArray(LuaValue table) {
		LuaValue[] values = luaToArray(table);
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = values[i].toint();
		}
		return result;
	}

	public static LuaValue floatArrayToLua(float[] values) {
		LuaValue[] result = new LuaValue[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = LuaValue.valueOf(values[i]);
		}
		return LuaValue.listOf(result);
	}

	public static LuaValue intArrayToLua(int[] values) {
		LuaValue[] result = new LuaValue[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = LuaValue.valueOf(values[i]);
		}
		return LuaValue.listOf(result);
	}

	/**
	 * Every key and value of a table, the keys as Java strings.
	 */
	public static List<Tuple<String, LuaValue>> pairs(LuaValue table) {
		List<Tuple<String, LuaValue>> result = new ArrayList<Tuple<String, LuaValue>>();
		if (!table.istable()) {
			return result;
		}
		LuaValue key = LuaValue.NIL;
		while (true) {
			Varargs next = table.next(key);
			key = next.arg1();
			if (key.isnil()) {
				return result;
			}
			result.add(new Tuple<String, LuaValue>(key.tojstring(), next.arg(2)));
		}
	}
}
