/*
 * Handles key presses on the slider: while it is enabled, virtual key 37 lowers the shared value
 * and key 39 raises it, each by keyboardIncrement and clamped to the range 0 to 1. While enabled
 * it returns true for every key, and it returns false when disabled.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_slider$onKeyPressed extends ThreeArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 static final LuaValue KEYBOARD_INCREMENT_KEY = LuaString.valueOf("keyboardIncrement");
 static final LuaValue VALUE_KEY = LuaString.valueOf("value");
 static final LuaValue LEFT_KEY_CODE = LuaValue.valueOf(37);
 static final LuaValue MATH_KEY = LuaString.valueOf("math");
 static final LuaValue MAX_KEY = LuaString.valueOf("max");
 static final LuaValue ZERO = LuaValue.valueOf(0);
 static final LuaValue RIGHT_KEY_CODE = LuaValue.valueOf(39);
 static final LuaValue MIN_KEY = LuaString.valueOf("min");
 static final LuaValue ONE = LuaValue.valueOf(1);
 LuaValue env;
 public final LuaValue call(LuaValue keyChar, LuaValue flags, LuaValue virtualKey) {
  if (env.get(THIS_KEY).get(ENABLED_KEY).toboolean()) {
   LuaValue keyIncrement = env.get(THIS_KEY);
   keyIncrement = keyIncrement.get(KEYBOARD_INCREMENT_KEY);
   LuaValue value = env.get(THIS_KEY);
   value = value.get(VALUE_KEY);
   // Example: a value of 0.05 with an increment of 0.1 gives -0.05, which math.max lifts to 0.
   if (virtualKey.eq_b(LEFT_KEY_CODE)) {
    value = value.sub(keyIncrement);
    LuaValue max = env.get(MATH_KEY);
    max = max.get(MAX_KEY);
    value = max.call(value, ZERO);
    LuaValue self = env.get(THIS_KEY);
    // The value is written straight into the table rather than through setValue, so no
    // valueChanged event is fired from here.
    self.set(VALUE_KEY, value);
   }
   // Example: 0.95 + 0.1 gives 1.05, which math.min caps at 1.
   if (virtualKey.eq_b(RIGHT_KEY_CODE)) {
    value = value.add(keyIncrement);
    LuaValue min = env.get(MATH_KEY);
    min = min.get(MIN_KEY);
    value = min.call(value, ONE);
    LuaValue self = env.get(THIS_KEY);
    self.set(VALUE_KEY, value);
   }
   return LuaValue.TRUE;
  }
  return LuaValue.FALSE;
 }
}
