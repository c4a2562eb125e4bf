/*
 * Builds a new four-element Lua array holding a colour that lies between two input colours at a
 * given ratio.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class modules_colorUtils$mixColors extends ThreeArgFunction {
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue THREE = LuaValue.valueOf(3);
    static final LuaValue FOUR = LuaValue.valueOf(4);

    // Interpolates each of the four components: from + (to - from) * ratio.
    public final LuaValue call(LuaValue from, LuaValue to, LuaValue ratio) {
        // The ratio is not clamped: with from {0,0,0,1}, to {1,0.5,0,1} and ratio 0.5 the result
        // is {0.5,0.25,0,1}, while ratio 2 gives {2,1,0,1}.
        LuaValue color = LuaValue.tableOf(4, 0);
        // Only indices 1 to 4 are read; a nil entry in either colour makes the arithmetic raise a
        // Lua error.
        LuaValue red = from.get(ONE);
        LuaValue delta = to.get(ONE);
        LuaValue start = from.get(ONE);
        delta = delta.sub(start);
        delta = delta.mul(ratio);
        red = red.add(delta);
        LuaValue green = from.get(TWO);
        delta = to.get(TWO);
        start = from.get(TWO);
        delta = delta.sub(start);
        delta = delta.mul(ratio);
        green = green.add(delta);
        LuaValue blue = from.get(THREE);
        delta = to.get(THREE);
        start = from.get(THREE);
        delta = delta.sub(start);
        delta = delta.mul(ratio);
        blue = blue.add(delta);
        LuaValue alpha = from.get(FOUR);
        delta = to.get(FOUR);
        start = from.get(FOUR);
        delta = delta.sub(start);
        delta = delta.mul(ratio);
        alpha = alpha.add(delta);
        color.rawset(1, red);
        color.rawset(2, green);
        color.rawset(3, blue);
        color.rawset(4, alpha);
        return color;
    }
}
