/*
 * While the slider is enabled, a drag with button 0 sets the value from the pointer's x, clamped
 * to 0 to 1 and quantised to multiples of snap. Other buttons change nothing but still return
 * true, and a disabled slider returns false.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_slider$onMouseDragged extends ThreeArgFunction {
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 static final LuaValue ZERO = LuaValue.valueOf(0);
 static final LuaValue SIZE_KEY = LuaString.valueOf("size");
 static final LuaValue ONE = LuaValue.valueOf(1);
 static final LuaValue FOUR = LuaValue.valueOf(4);
 static final LuaValue EIGHT = LuaValue.valueOf(8);
 static final LuaValue MATH_KEY = LuaString.valueOf("math");
 static final LuaValue MIN_KEY = LuaString.valueOf("min");
 static final LuaValue MAX_KEY = LuaString.valueOf("max");
 static final LuaValue SNAP_KEY = LuaString.valueOf("snap");
 static final LuaValue XJET_KEY = LuaString.valueOf("xjet");
 static final LuaValue ROUND_KEY = LuaString.valueOf("round");
 static final LuaValue VALUE_KEY = LuaString.valueOf("value");
 LuaValue env;
 public final LuaValue call(LuaValue pos, LuaValue parentPos, LuaValue button) {
  if (env.get(THIS_KEY).get(ENABLED_KEY).toboolean()) {
   if (button.eq_b(ZERO)) {
    LuaValue size = env.get(THIS_KEY);
    size = size.get(SIZE_KEY);
    // map the pointer x inside the track margins to [0, 1], then round to a multiple of snap
    LuaValue newValue = pos.get(ONE).sub(FOUR);
    LuaValue trackWidth = size.get(ONE);
    trackWidth = trackWidth.sub(EIGHT);
    newValue = newValue.div(trackWidth);
    LuaValue min = env.get(MATH_KEY);
    min = min.get(MIN_KEY);
    newValue = min.call(newValue, ONE);
    LuaValue max = env.get(MATH_KEY);
    max = max.get(MAX_KEY);
    newValue = max.call(newValue, ZERO);
    LuaValue snap = env.get(THIS_KEY);
    snap = snap.get(SNAP_KEY);
    // Divides by snap, rounds with xjet.math.round and multiplies back: with snap 0.001, 0.5208
    // becomes 520.8 steps, and rounding that to 521 yields 0.521.
    newValue = newValue.div(snap);
    LuaValue round = env.get(XJET_KEY);
    round = round.get(MATH_KEY);
    round = round.get(ROUND_KEY);
    newValue = round.call(newValue);
    snap = env.get(THIS_KEY);
    snap = snap.get(SNAP_KEY);
    newValue = newValue.mul(snap);
    LuaValue self = env.get(THIS_KEY);
    // The value is stored directly rather than through setValue, so no valueChanged event fires.
    self.set(VALUE_KEY, newValue);
    return LuaValue.TRUE;
   }
   return LuaValue.TRUE;
  }
  return LuaValue.FALSE;
 }
}
