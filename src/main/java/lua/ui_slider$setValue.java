package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Stores the new value and fires valueChanged with it only when it differs from the current value
 * under Lua equality. Setting the same value again fires nothing.
 */
public class ui_slider$setValue extends OneArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue VALUE_KEY = LuaString.valueOf("value");
 static final LuaValue FIRE_EVENT_KEY = LuaString.valueOf("fireEvent");
 static final LuaValue VALUE_CHANGED_KEY = LuaString.valueOf("valueChanged");
 LuaValue env;
 public final LuaValue call(LuaValue newValue) {
  LuaValue temp = env.get(THIS_KEY);
  temp = temp.get(VALUE_KEY);
  if (!temp.eq_b(newValue)) {
   temp = env.get(THIS_KEY);
   temp.set(VALUE_KEY, newValue);
   temp = env.get(THIS_KEY);
   temp = temp.get(FIRE_EVENT_KEY);
   LuaValue arg1 = VALUE_CHANGED_KEY;
   LuaValue arg2 = newValue;
   temp.call(arg1, arg2);
   return LuaValue.NONE;
  }
  return LuaValue.NONE;
 }
}
