package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class modules_colorUtils$mixColors extends ThreeArgFunction {
    static final LuaValue ONE = LuaValue.valueOf(1);
    static final LuaValue TWO = LuaValue.valueOf(2);
    static final LuaValue THREE = LuaValue.valueOf(3);
    static final LuaValue FOUR = LuaValue.valueOf(4);

    // Interpolates each of the four components: from + (to - from) * ratio.
    // The component variables also serve as scratch values before receiving their final result.
    public final LuaValue call(LuaValue from, LuaValue to, LuaValue ratio) {
        LuaValue color = LuaValue.tableOf(4, 0);
        LuaValue red = from.get(ONE);
        LuaValue green = to.get(ONE);
        LuaValue blue = from.get(ONE);
        green = green.sub(blue);
        green = green.mul(ratio);
        red = red.add(green);
        green = from.get(TWO);
        blue = to.get(TWO);
        LuaValue alpha = from.get(TWO);
        blue = blue.sub(alpha);
        blue = blue.mul(ratio);
        green = green.add(blue);
        blue = from.get(THREE);
        alpha = to.get(THREE);
        LuaValue endValue = from.get(THREE);
        alpha = alpha.sub(endValue);
        alpha = alpha.mul(ratio);
        blue = blue.add(alpha);
        alpha = from.get(FOUR);
        endValue = to.get(FOUR);
        LuaValue startValue = from.get(FOUR);
        endValue = endValue.sub(startValue);
        endValue = endValue.mul(ratio);
        alpha = alpha.add(endValue);
        color.rawset(1, red);
        color.rawset(2, green);
        color.rawset(3, blue);
        color.rawset(4, alpha);
        return color;
    }
}
