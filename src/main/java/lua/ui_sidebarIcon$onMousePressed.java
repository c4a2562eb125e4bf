/*
 * Answers every mouse press with true and changes no state.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_sidebarIcon$onMousePressed extends TwoArgFunction {
	

	@Override
	public final LuaValue call(LuaValue pos,LuaValue parentPos) {		
        return TRUE;
	}

}
