/*
 * Changes no state: it returns true while the slider is enabled and false otherwise, following the
 * same return pattern as the other mouse handlers.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_slider$onMouseReleased extends TwoArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 LuaValue env;
 public final LuaValue call(LuaValue pos, LuaValue parentPos) {
  LuaValue self = env.get(THIS_KEY);
  LuaValue enabled = self.get(ENABLED_KEY);
  if (enabled.toboolean()) {
   return LuaValue.TRUE;
  }
  return LuaValue.FALSE;
 }
}
