package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * Changes no state. Reports the event as handled (true) while enabled, and false otherwise.
 */
public class ui_slider$onMouseReleased extends TwoArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 LuaValue env;
 public final LuaValue call(LuaValue event, LuaValue extra) {
  LuaValue temp = env.get(THIS_KEY);
  temp = temp.get(ENABLED_KEY);
  if (temp.toboolean()) {
   temp = LuaValue.TRUE;
   return temp;
  }
  temp = LuaValue.FALSE;
  return temp;
 }
}
