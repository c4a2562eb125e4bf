/*
 * While the slider is enabled, a press with button 0 sets the value to the pointer's x divided by
 * the full width; this skips the 4-unit margins, clamping and snap that onMouseDragged applies.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_slider$onMousePressed extends ThreeArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 static final LuaValue ZERO = LuaValue.valueOf(0);
 static final LuaValue SIZE_KEY = LuaString.valueOf("size");
 static final LuaValue ONE = LuaValue.valueOf(1);
 static final LuaValue VALUE_KEY = LuaString.valueOf("value");
 LuaValue env;
 public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {
  if (env.get(THIS_KEY).get(ENABLED_KEY).toboolean()) {
   if (button.eq_b(ZERO)) {
    LuaValue size = env.get(THIS_KEY);
    size = size.get(SIZE_KEY);
    LuaValue self = env.get(THIS_KEY);
    LuaValue x = pos.get(ONE);
    LuaValue width = size.get(ONE);
    // Example: x 50 on width 200 gives 0.25, and x 200 gives 1.
    LuaValue newValue = x.div(width);
    self.set(VALUE_KEY, newValue);
    return LuaValue.TRUE;
   }
   return LuaValue.TRUE;
  }
  return LuaValue.FALSE;
 }
}
