/*
 * Stores a new value and fires a valueChanged event through the component's fireEvent, but only
 * when the new value differs from the current one under Lua equality, so repeated identical calls
 * raise no event. It returns nothing in either case.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_slider$setValue extends OneArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue VALUE_KEY = LuaString.valueOf("value");
 static final LuaValue FIRE_EVENT_KEY = LuaString.valueOf("fireEvent");
 static final LuaValue VALUE_CHANGED_KEY = LuaString.valueOf("valueChanged");
 LuaValue env;
 public final LuaValue call(LuaValue newValue) {
  LuaValue self = env.get(THIS_KEY);
  LuaValue oldValue = self.get(VALUE_KEY);
  if (!oldValue.eq_b(newValue)) {
   self = env.get(THIS_KEY);
   self.set(VALUE_KEY, newValue);
   self = env.get(THIS_KEY);
   LuaValue fireEvent = self.get(FIRE_EVENT_KEY);
   // fireEvent receives only the event name and the new value, with no self argument passed.
   fireEvent.call(VALUE_CHANGED_KEY, newValue);
   return LuaValue.NONE;
  }
  return LuaValue.NONE;
 }
}
