/*
 * Stores the given position table on the component, then recomputes the bounds of its children
 * from it.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_verticalSplit$setPosition extends OneArgFunction {
	LuaValue env;
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
	public ui_verticalSplit$setPosition() {
	}
	public final LuaValue call(LuaValue position) {
		/* function ui.verticalSplit.setPosition(position) this.position = position doLayout() end */
		LuaValue self = env.get(THIS);
		// Must come before doLayout, which reads position[3] and position[4] to size both
		// children.
		self.set(POSITION, position);
		LuaValue doLayout = env.get(DO_LAYOUT);
		// doLayout is looked up by name in env on every call.
		doLayout.call();
		return LuaValue.NONE;
	}
}
