/*
 * Installs the mixColors function into the environment table it was given, ignoring its own
 * arguments and returning no values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class modules_colorUtils extends VarArgFunction {
    LuaValue env;
    static final LuaValue MIX_COLORS = LuaString.valueOf("mixColors");

    public final Varargs onInvoke(Varargs args) {
        args = args.subargs(1);
        LuaValue mixColors = new modules_colorUtils$mixColors();
        this.env.set(MIX_COLORS, mixColors);
        return LuaValue.NONE;
    }

    /**
     * The environment must be supplied here before onInvoke runs, because onInvoke writes into it.
     */
    public final void initupvalue1(LuaValue env) {
        this.env = env;
    }
}
