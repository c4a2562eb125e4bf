package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * While enabled, sets highlight so draw brightens colours by 1.2, and returns nothing. Returns
 * false when disabled.
 */
public class ui_slider$onMouseEntered extends TwoArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 static final LuaValue HIGHLIGHT_KEY = LuaString.valueOf("highlight");
 LuaValue env;
 public final LuaValue call(LuaValue event, LuaValue extra) {
  LuaValue temp = env.get(THIS_KEY);
  temp = temp.get(ENABLED_KEY);
  if (temp.toboolean()) {
   temp = env.get(THIS_KEY);
   temp.set(HIGHLIGHT_KEY, LuaValue.TRUE);
   return LuaValue.NONE;
  }
  temp = LuaValue.FALSE;
  return temp;
 }
}
