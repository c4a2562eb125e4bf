/*
 * While the slider is enabled, clears the shared highlight flag so draw returns to the normal
 * colour scale, and returns nothing; when disabled it returns false and leaves the flag alone.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_slider$onMouseLeft extends TwoArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 static final LuaValue HIGHLIGHT_KEY = LuaString.valueOf("highlight");
 LuaValue env;
 public final LuaValue call(LuaValue pos, LuaValue parentPos) {
  LuaValue self = env.get(THIS_KEY);
  LuaValue enabled = self.get(ENABLED_KEY);
  if (enabled.toboolean()) {
   self = env.get(THIS_KEY);
   self.set(HIGHLIGHT_KEY, LuaValue.FALSE);
   return LuaValue.NONE;
  }
  return LuaValue.FALSE;
 }
}
