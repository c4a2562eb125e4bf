/*
 * Converts component property values between Lua values and Java objects. luaToJava picks a
 * conversion from the requested class, trying the built-in cases in a fixed order (pass-through,
 * boolean, numbers, nil, String, four-float and two-float vecmath), then the registered mappings,
 * then a wrapped Java object. javaToLua picks from the runtime class of the value instead, with
 * the built-in cases first and then the registered mappings. Both directions read the two maps
 * that addMapping fills.
 */
package com.alnoro.xjet.lua.comp;

import com.alnoro.xjet.comp.PropertyTypeException;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.vecmath.Color4f;
import javax.vecmath.Point2f;
import javax.vecmath.Point4f;
import javax.vecmath.Tuple2f;
import javax.vecmath.Tuple4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

import org.luaj.vm2.LuaValue;

/**
 * Converts property values between Lua and Java. Numbers, booleans, strings and the vecmath
 * shapes are built in: position {x, y, w, h} as Point4f, size {w, h} as Vector2f, colour
 * {r, g, b, a} as Tuple4f, insets {left, bottom, right, top} as Vector4f. Other types are added
 * with addMapping.
 */
public class LuaComponentTypeMapper {
	/**
	 * luaToJava passes PropertyTypeException through unchanged and wraps any other exception in
	 * one.
	 */
	@FunctionalInterface
	public interface LuaToJava<T> {
		T convert(LuaComponent component, LuaValue value, Class<?> type) throws Exception;
	}

	/**
	 * javaToLua uses this only when the object is an instance of the registered class.
	 */
	@FunctionalInterface
	public interface JavaToLua<T> {
		LuaValue convert(LuaComponent component, T object) throws PropertyTypeException;
	}

	/**
	 * Insertion order matters: luaToJava falls back to the first registered supertype, and
	 * javaToLua takes the first registered class the object is an instance of.
	 */
	private final Map<Class<?>, LuaToJava<?>> toJava = new LinkedHashMap<Class<?>, LuaToJava<?>>();
	private final Map<Class<?>, JavaToLua<?>> toLua = new LinkedHashMap<Class<?>, JavaToLua<?>>();

	/**
	 * Registering the same class again replaces its mapping; a null javaToLua leaves any toLua
	 * entry for that class untouched.
	 */
	public <T> void addMapping(Class<T> type, LuaToJava<? extends T> luaToJava, JavaToLua<T> javaToLua) {
		toJava.put(type, luaToJava);
		if (javaToLua != null) {
			toLua.put(type, javaToLua);
		}
	}

	public Object luaToJava(LuaComponent component, LuaValue value, Class<?> type) throws PropertyTypeException {
		// Nil comes back unchanged here, not as null.
		if (type == LuaValue.class || type == Object.class) {
			return value;
		}
		// Lua truth applies: only nil and false give false, so 0 gives true.
		if (type == boolean.class || type == Boolean.class) {
			return value.toboolean();
		}
		// Nil passes this check and becomes zero, so nil as an int gives 0 and a primitive never
		// receives null.
		if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
			if (!value.isnumber() && !value.isnil()) {
				throw new PropertyTypeException("Not a number: " + value);
			}
			if (type == int.class || type == Integer.class) {
				return value.toint();
			}
			if (type == long.class || type == Long.class) {
				return value.tolong();
			}
			if (type == float.class || type == Float.class) {
				return value.tofloat();
			}
			return value.todouble();
		}
		if (value.isnil()) {
			return null;
		}
		if (type == String.class) {
			return value.tojstring();
		}
		// Asking for Tuple4f gives a Color4f. For example, {10, 20} as a Color4f becomes (10, 20,
		// 0, 1).
		if (type == Point4f.class || type == Vector4f.class || type == Tuple4f.class || type == Color4f.class) {
			float[] f = floats(value, 4);
			return type == Point4f.class ? new Point4f(f) : type == Vector4f.class ? new Vector4f(f) : new Color4f(f);
		}
		if (type == Vector2f.class || type == Point2f.class || type == Tuple2f.class) {
			float[] f = floats(value, 2);
			return type == Point2f.class ? new Point2f(f) : new Vector2f(f);
		}
		// An exact class match wins; otherwise the loop keeps the first registered class that is a
		// supertype of type.
		LuaToJava<?> mapping = toJava.get(type);
		for (Map.Entry<Class<?>, LuaToJava<?>> m : toJava.entrySet()) {
			mapping = mapping == null && m.getKey().isAssignableFrom(type) ? m.getValue() : mapping;
		}
		if (mapping != null) {
			try {
				return mapping.convert(component, value, type);
			} catch (PropertyTypeException e) {
				throw e;
			} catch (Exception e) {
				throw new PropertyTypeException("Could not convert to " + type.getName(), e);
			}
		}
		// A userdata that already holds an instance of type, such as one made by javaToLua,
		// returns its Java object.
		if (value.isuserdata(type)) {
			return value.touserdata();
		}
		throw new PropertyTypeException("No conversion from Lua to " + type.getName());
	}

	/**
	 * The first n numbers of a table; a missing fourth (alpha) is 1, other missing ones 0.
	 */
	private static float[] floats(LuaValue value, int n) throws PropertyTypeException {
		if (!value.istable()) {
			throw new PropertyTypeException("Not a table: " + value);
		}
		float[] f = new float[n];
		for (int i = 0; i < n; i++) {
			// Index i + 1 because Lua tables are 1-based; i == 3 is the fourth slot.
			f[i] = value.get(i + 1).optnumber(LuaValue.valueOf(i == 3 ? 1 : 0)).tofloat();
		}
		return f;
	}

	/**
	 * The type argument is not read; the runtime class decides. Integer, Short and Byte become Lua
	 * integers, while Long, Float and other Numbers become doubles, so Long 5 gives 5.0.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public LuaValue javaToLua(LuaComponent component, Object value, Class<?> type) throws PropertyTypeException {
		if (value == null) {
			return LuaValue.NIL;
		}
		if (value instanceof LuaValue) {
			return (LuaValue) value;
		}
		if (value instanceof Boolean) {
			return LuaValue.valueOf((Boolean) value);
		}
		if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			return LuaValue.valueOf(((Number) value).intValue());
		}
		if (value instanceof Number) {
			return LuaValue.valueOf(((Number) value).doubleValue());
		}
		if (value instanceof String) {
			return LuaValue.valueOf((String) value);
		}
		if (value instanceof Tuple4f) {
			Tuple4f t = (Tuple4f) value;
			return LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(t.x), LuaValue.valueOf(t.y), LuaValue.valueOf(t.z), LuaValue.valueOf(t.w) });
		}
		if (value instanceof Tuple2f) {
			Tuple2f t = (Tuple2f) value;
			return LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(t.x), LuaValue.valueOf(t.y) });
		}
		// The first registered class the value is an instance of wins, in insertion order.
		for (Map.Entry<Class<?>, JavaToLua<?>> mapping : toLua.entrySet()) {
			if (mapping.getKey().isInstance(value)) {
				return ((JavaToLua) mapping.getValue()).convert(component, value);
			}
		}
		// Anything else is wrapped as userdata, which luaToJava can unwrap again.
		return LuaValue.userdataOf(value);
	}
}
