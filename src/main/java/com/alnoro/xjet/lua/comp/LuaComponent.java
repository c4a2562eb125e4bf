package com.alnoro.xjet.lua.comp;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.ComponentInitializationException;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.PropertyException;
import com.alnoro.xjet.comp.PropertyTypeException;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.util.Tuple;
import com.alnoro.xjet.util.XJetLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * A component built from a Lua definition. The definition's template chain gives the delegate
 * class ("class"), the children ("components" and child definitions), the functions and the
 * property values; the component's Lua object reaches them all (see getLuaThis()).
 */
public class LuaComponent<T> implements Component {
	private static final Logger LOG = XJetLogger.getLogger();
	private static final String THIS = "__this";
	private static final List<String> JAVA_EVENTS = Arrays.asList("bringToFront", "doLayout", "selectAll");
	private static final Map<Class<?>, Map<String, Method>> PROPERTIES = new HashMap<Class<?>, Map<String, Method>>();

	/**
	 * The components whose Lua functions are running, innermost on top.
	 */
	protected static Stack<Tuple<LuaComponent, LuaValue>> callStack = new Stack<Tuple<LuaComponent, LuaValue>>();

	protected final String name;
	protected final LuaValue properties;
	protected final Component parent;
	protected final LuaSubsystem luaSupport;
	protected T delegate;
	protected Map<String, LuaFunction> functions = new HashMap<String, LuaFunction>();

	private final Map<String, LuaComponent> namedChildren = new HashMap<String, LuaComponent>();
	private final List<LuaComponent> owned = new ArrayList<LuaComponent>();
	private final LuaTable luaValues = new LuaTable();
	private final Map<String, Class<?>> javaTypes = new HashMap<String, Class<?>>();
	private final Set<String> runningGetters = new HashSet<String>();
	private final Set<String> runningSetters = new HashSet<String>();
	private final Set<String> storedBySetter = new HashSet<String>();
	private final Map<String, LuaValue> boundFunctions = new HashMap<String, LuaValue>();
	private final LuaTable luaThis = new LuaTable();
	private boolean postInitDone;

	public LuaComponent(String name, LuaValue properties, Component parent, LuaSubsystem luaSupport) {
		this.name = name;
		this.properties = properties;
		this.parent = parent;
		this.luaSupport = luaSupport;
		if (parent instanceof LuaComponent) {
			((LuaComponent<?>) parent).owned.add(this);
		}
		luaThis.rawset(THIS, LuaValue.userdataOf(this));
		LuaTable meta = new LuaTable();
		meta.rawset(LuaValue.INDEX, new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue table, LuaValue key) {
				return key.isstring() ? read(key.tojstring()) : NIL;
			}
		});
		meta.rawset(LuaValue.NEWINDEX, new ThreeArgFunction() {
			@Override
			public LuaValue call(LuaValue table, LuaValue key, LuaValue value) {
				assign(key.tojstring(), value);
				return NONE;
			}
		});
		luaThis.setmetatable(meta);
	}

	/**
	 * The component of a Lua object, or of a userdata holding one; null for anything else.
	 */
	public static LuaComponent fromLua(LuaValue value) {
		if (value.istable()) {
			value = value.rawget(THIS);
		}
		return value.isuserdata(LuaComponent.class) ? (LuaComponent) value.touserdata() : null;
	}

	/**
	 * The component whose Lua function is running, or null.
	 */
	public static LuaComponent getCallingComponent() {
		return callStack.isEmpty() ? null : callStack.peek().getFirst();
	}

	/**
	 * A table holding __this; reading and writing its keys reaches the component's getters,
	 * children, built-ins, delegate properties, Lua-side values and functions.
	 */
	public LuaValue getLuaThis() {
		return luaThis;
	}

	public T getBaseComponent() {
		return delegate;
	}

	@Override
	public void init() throws ComponentInitializationException {
		List<LuaValue> chain = new ArrayList<LuaValue>();
		for (LuaValue def = properties; def != null && def.istable(); def = def.rawget("template")) {
			chain.add(0, def);
		}
		String className = null;
		Map<String, LuaValue> values = new LinkedHashMap<String, LuaValue>();
		Map<String, LuaValue> fns = new LinkedHashMap<String, LuaValue>();
		Map<String, LuaValue> childDefs = new LinkedHashMap<String, LuaValue>();
		List<LuaValue> listedChildren = new ArrayList<LuaValue>();
		// templates first, so that the outer definitions win
		for (LuaValue def : chain) {
			for (Tuple<LuaValue, LuaValue> entry : entries(def)) {
				String key = entry.getFirst().tojstring();
				LuaValue value = entry.getSecond();
				if (key.equals("template") || key.equals("isChildComponent")) {
					continue;
				}
				if (key.equals("class")) {
					className = value.tojstring();
				} else if (key.equals("components")) {
					for (Tuple<LuaValue, LuaValue> child : entries(value)) {
						if (child.getFirst().isnumber()) {
							listedChildren.add(child.getSecond());
						} else {
							put(child.getFirst().tojstring(), child.getSecond(), childDefs, values, fns);
						}
					}
				} else if (value.isfunction()) {
					put(key, value, fns, values, childDefs);
				} else if (value.istable() && value.rawget("isChildComponent").toboolean()) {
					put(key, value, childDefs, values, fns);
				} else {
					put(key, value, values, fns, childDefs);
				}
			}
		}
		try {
			delegate = createDelegate(className, name, parent);
		} catch (ReflectiveOperationException e) {
			throw new ComponentInitializationException("Could not create delegate " + className, e);
		}
		for (Map.Entry<String, LuaValue> fn : fns.entrySet()) {
			addFunction(fn.getKey(), (LuaFunction) fn.getValue());
		}
		for (Map.Entry<String, LuaValue> child : childDefs.entrySet()) {
			addNewChild(child.getKey(), child.getValue());
		}
		for (LuaValue child : listedChildren) {
			addNewChild(child.get("name").optjstring(null), child);
		}
		for (Map.Entry<String, LuaValue> value : values.entrySet()) {
			try {
				store(value.getKey(), value.getValue());
			} catch (Exception e) {
				LOG.error("Could not set property " + value.getKey() + " of " + name, e);
			}
		}
		for (Map.Entry<String, LuaValue> value : values.entrySet()) {
			if (functions.containsKey(setterName(value.getKey()))) {
				try {
					write(value.getKey(), value.getValue());
				} catch (Exception e) {
					LOG.error("Error in setter of " + value.getKey() + " of " + name, e);
				}
			}
		}
	}

	private static void put(String key, LuaValue value, Map<String, LuaValue> into, Map<String, LuaValue> other1, Map<String, LuaValue> other2) {
		other1.remove(key);
		other2.remove(key);
		into.put(key, value);
	}

	private static List<Tuple<LuaValue, LuaValue>> entries(LuaValue table) {
		List<Tuple<LuaValue, LuaValue>> result = new ArrayList<Tuple<LuaValue, LuaValue>>();
		if (!table.istable()) {
			return result;
		}
		// the list part in order, then the rest
		for (int i = 1; i <= table.rawlen(); i++) {
			result.add(new Tuple<LuaValue, LuaValue>(LuaValue.valueOf(i), table.rawget(i)));
		}
		LuaValue key = LuaValue.NIL;
		while (true) {
			Varargs next = table.next(key);
			key = next.arg1();
			if (key.isnil()) {
				return result;
			}
			if (!(key.isint() && key.toint() >= 1 && key.toint() <= table.rawlen())) {
				result.add(new Tuple<LuaValue, LuaValue>(key, next.arg(2)));
			}
		}
	}

	private void addNewChild(String childName, LuaValue definition) throws ComponentInitializationException {
		LuaComponent child = createChild(childName, definition);
		if (child == null) {
			return;
		}
		child.init();
		addChild(child);
		if (childName != null) {
			namedChildren.put(childName, child);
		}
	}

	/**
	 * Children and owned components first, then the delegate, then the Lua postInit.
	 */
	@Override
	public void postInit() {
		if (postInitDone) {
			return;
		}
		postInitDone = true;
		for (LuaComponent c : new ArrayList<LuaComponent>(owned)) {
			c.postInit();
		}
		if (delegate instanceof Component) {
			((Component) delegate).postInit();
		}
		LuaFunction postInit = functions.get("postInit");
		if (postInit != null) {
			call(postInit, LuaValue.NONE);
		}
	}

	@Override
	public void done() {
		for (LuaComponent c : new ArrayList<LuaComponent>(owned)) {
			c.done();
		}
		owned.clear();
		if (delegate instanceof Component) {
			((Component) delegate).done();
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Component getParent() {
		return parent;
	}

	@Override
	public List<Component> getChildren() {
		return delegate instanceof Component ? ((Component) delegate).getChildren() : Collections.<Component>emptyList();
	}

	@Override
	public void addChild(Component child) {
		((Component) delegate).addChild(child);
	}

	@Override
	public void removeChild(Component child) {
		((Component) delegate).removeChild(child);
		owned.remove(child);
	}

	/**
	 * Runs the work as this component, so that Lua's this is this component.
	 */
	public void invoke(Runnable runnable) {
		callStack.push(new Tuple<LuaComponent, LuaValue>(this, null));
		try {
			runnable.run();
		} finally {
			callStack.pop();
		}
	}

	protected void addFunction(String name, LuaFunction function) {
		functions.put(name, function);
		boundFunctions.remove(name);
	}

	/**
	 * A child of this component; a component without children makes none.
	 */
	protected LuaComponent createChild(String childName, LuaValue properties) {
		return null;
	}

	/**
	 * An instance of the named class made with its public no-argument constructor.
	 */
	@SuppressWarnings("unchecked")
	protected T createDelegate(String delegateClassName, String name, Component parent) throws ReflectiveOperationException {
		if (delegateClassName == null) {
			throw new ClassNotFoundException("No class given for " + name);
		}
		return (T) Class.forName(delegateClassName).getConstructor().newInstance();
	}

	/**
	 * Runs the function with this component on the call stack.
	 */
	public Varargs call(LuaValue function, Varargs args) {
		callStack.push(new Tuple<LuaComponent, LuaValue>(this, function));
		try {
			return function.invoke(args);
		} finally {
			callStack.pop();
		}
	}

	/**
	 * Calls on&lt;Name&gt; of this component; without one, the events that Java handles go to the
	 * delegate's method of the event's name.
	 */
	public Varargs fireEvent(String event, Varargs args) {
		LuaFunction handler = functions.get("on" + capitalize(event));
		if (handler != null) {
			return call(handler, args);
		}
		if (JAVA_EVENTS.contains(event)) {
			try {
				delegate.getClass().getMethod(event).invoke(delegate);
			} catch (NoSuchMethodException e) {
				// a delegate without it ignores the event
			} catch (ReflectiveOperationException e) {
				LOG.error("Error handling event " + event, e);
			}
		}
		return LuaValue.NONE;
	}

	private LuaValue read(String key) {
		LuaFunction getter = functions.get("get" + capitalize(key));
		if (getter != null && runningGetters.add(key)) {
			try {
				return call(getter, LuaValue.NONE).arg1();
			} finally {
				runningGetters.remove(key);
			}
		}
		LuaComponent child = namedChildren.get(key);
		if (child != null) {
			return child.getLuaThis();
		}
		switch (key) {
		case "fireEvent":
		case "getChild":
			return builtIn(key);
		case "_parent":
			return parent instanceof LuaComponent ? ((LuaComponent) parent).getLuaThis() : LuaValue.NIL;
		}
		try {
			Method g = property(getClass(), key, false);
			Object target = this;
			if (g == null && delegate != null) {
				g = property(delegate.getClass(), key, false);
				target = delegate;
			}
			if (g != null) {
				return luaSupport.getTypeMapper().javaToLua(this, g.invoke(target), g.getReturnType());
			}
		} catch (PropertyTypeException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not read " + key, e);
		}
		LuaValue value = luaValues.rawget(key);
		if (!value.isnil()) {
			return value;
		}
		LuaFunction fn = functions.get(key);
		return fn == null ? LuaValue.NIL : bound(key, fn);
	}

	private LuaValue builtIn(String key) {
		LuaValue fn = boundFunctions.get(key);
		if (fn == null) {
			fn = key.equals("fireEvent") ? new VarArgFunction() {
				@Override
				public Varargs invoke(Varargs args) {
					return fireEvent(args.checkjstring(1), args.subargs(2));
				}
			} : new OneArgFunction() {
				@Override
				public LuaValue call(LuaValue index) {
					List<Component> children = getChildren();
					int i = index.checkint();
					return i < 1 || i > children.size() ? NIL : ((LuaComponent) children.get(i - 1)).getLuaThis();
				}
			};
			boundFunctions.put(key, fn);
		}
		return fn;
	}

	/**
	 * The function, running with this component on the call stack.
	 */
	private LuaValue bound(String key, final LuaFunction fn) {
		LuaValue bound = boundFunctions.get(key);
		if (bound == null) {
			bound = new VarArgFunction() {
				@Override
				public Varargs invoke(Varargs args) {
					return LuaComponent.this.call(fn, args);
				}
			};
			boundFunctions.put(key, bound);
		}
		return bound;
	}

	/**
	 * A write through the Lua object: a @Property setter of this wrapper, else as write().
	 */
	private void assign(String key, LuaValue value) {
		Method s = property(getClass(), key, true);
		if (s == null) {
			write(key, value);
			return;
		}
		try {
			s.invoke(this, luaSupport.getTypeMapper().luaToJava(this, value, s.getParameterTypes()[0]));
		} catch (PropertyTypeException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not set " + key, e);
		}
	}

	/**
	 * The Lua setter set&lt;Key&gt; when there is one and it is not running, then the value is
	 * stored unless the setter stored it.
	 */
	private void write(String key, LuaValue value) {
		LuaFunction setter = functions.get(setterName(key));
		if (setter == null || runningSetters.contains(key) || !runSetter(setter, key, value)) {
			store(key, value);
		}
	}

	private boolean runSetter(LuaFunction setter, String key, LuaValue value) {
		runningSetters.add(key);
		storedBySetter.remove(key);
		try {
			call(setter, value);
		} finally {
			runningSetters.remove(key);
		}
		return storedBySetter.remove(key);
	}

	/**
	 * On the delegate when it has the property, else Lua-side; a function becomes one of the
	 * component's functions.
	 */
	private void store(String key, LuaValue value) {
		if (runningSetters.contains(key)) {
			storedBySetter.add(key);
		}
		Method s = delegate == null ? null : property(delegate.getClass(), key, true);
		if (s != null) {
			try {
				s.invoke(delegate, luaSupport.getTypeMapper().luaToJava(this, value, s.getParameterTypes()[0]));
			} catch (InvocationTargetException e) {
				throw new IllegalStateException("Could not set " + key, e.getCause());
			} catch (PropertyTypeException | ReflectiveOperationException e) {
				throw new IllegalStateException("Could not set " + key, e);
			}
		} else if (value.isfunction()) {
			addFunction(key, (LuaFunction) value);
		} else {
			luaValues.rawset(key, value);
		}
	}

	/**
	 * Gives the Lua setter of the property the value; true when the setter stored it, so that
	 * the caller does not.
	 */
	protected boolean callLuaSetter(String property, Object value) throws PropertyTypeException {
		LuaFunction setter = functions.get(setterName(property));
		if (setter == null || runningSetters.contains(property)) {
			return false;
		}
		return runSetter(setter, property, luaSupport.getTypeMapper().javaToLua(this, value, value.getClass()));
	}

	/**
	 * The property as a Java object: through the Lua getter when there is one, else the
	 * delegate's, else the Lua-side value (converted back to the type it was set with from Java).
	 */
	public Object getProperty(String name) throws PropertyException {
		Method g = delegate == null ? null : property(delegate.getClass(), name, false);
		Class<?> type = g != null ? g.getReturnType() : javaTypes.get(name);
		LuaFunction getter = functions.get("get" + capitalize(name));
		LuaValue value;
		if (getter != null && runningGetters.add(name)) {
			try {
				value = call(getter, LuaValue.NONE).arg1();
			} finally {
				runningGetters.remove(name);
			}
		} else if (g != null) {
			try {
				return g.invoke(delegate);
			} catch (ReflectiveOperationException e) {
				throw new PropertyException("Could not get " + name, e);
			}
		} else {
			value = luaValues.rawget(name);
		}
		return type == null ? value : luaSupport.getTypeMapper().luaToJava(this, value, type);
	}

	/**
	 * Writes the property as Lua does (setter first); a Java value kept Lua-side remembers its
	 * type for getProperty.
	 */
	public void setProperty(String name, Object value) throws PropertyException {
		if (!(value instanceof LuaValue) && value != null && (delegate == null || property(delegate.getClass(), name, true) == null)) {
			javaTypes.put(name, value.getClass());
		}
		LuaValue luaValue = value instanceof LuaValue ? (LuaValue) value
				: luaSupport.getTypeMapper().javaToLua(this, value, value == null ? Object.class : value.getClass());
		write(name, luaValue);
	}

	/**
	 * The @Property setter (set&lt;Name&gt;, one parameter) or getter (get&lt;Name&gt; or
	 * is&lt;Name&gt;) of a class.
	 */
	private static synchronized Method property(Class<?> type, String name, boolean setter) {
		Map<String, Method> methods = PROPERTIES.get(type);
		if (methods == null) {
			methods = new HashMap<String, Method>();
			for (Method m : type.getMethods()) {
				if (m.isAnnotationPresent(Property.class)) {
					String n = m.getName();
					if (n.startsWith("set") && m.getParameterCount() == 1) {
						methods.put(n, m);
					} else if ((n.startsWith("get") || n.startsWith("is")) && m.getParameterCount() == 0) {
						methods.put(n.startsWith("is") ? "get" + n.substring(2) : n, m);
					}
				}
			}
			PROPERTIES.put(type, methods);
		}
		return methods.get((setter ? "set" : "get") + capitalize(name));
	}

	private static String setterName(String key) {
		return "set" + capitalize(key);
	}

	private static String capitalize(String key) {
		return key.isEmpty() ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
	}
}
