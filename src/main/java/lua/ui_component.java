/*
 * Sets isChildComponent to true in its environment table, ignoring any arguments and returning no
 * values.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_component extends VarArgFunction {
    LuaValue env;
    static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");

    public final Varargs onInvoke(Varargs args) {
        args = args.subargs(1);
        this.env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
        return LuaValue.NONE;
    }

    /**
     * env must be set here before onInvoke is called.
     */
    public final void initupvalue1(LuaValue env) {
        this.env = env;
    }
}
