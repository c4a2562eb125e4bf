package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

public class ui_verticalSplit$onMouseDragged extends TwoArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("this");
	static final LuaValue UPVALUE2 = LuaString.valueOf("isResizing");
	static final LuaValue UPVALUE3 = LuaValue.valueOf(2);
	static final LuaValue UPVALUE4 = LuaString.valueOf("size");
	static final LuaValue UPVALUE5 = LuaString.valueOf("splitPos");
	public ui_verticalSplit$onMouseDragged() {
	}
	public final LuaValue call(LuaValue mouse, LuaValue button) {
		/* function ui.verticalSplit.onMouseDragged(mouse, button) if this.isResizing then this.splitPos = mouse[2]/this.size[2] return true end return false end */
		LuaValue self = env.get(UPVALUE1);
		// This only acts while a press has set isResizing.
		if ((self.get(UPVALUE2)).toboolean() != false) {
			LuaValue newPos = mouse.get(UPVALUE3);
			LuaValue owner = env.get(UPVALUE1);
			LuaValue size = owner.get(UPVALUE4);
			LuaValue height = size.get(UPVALUE3);
			// Example: mouse[2]=150 over size[2]=400 gives 0.375.
			newPos = newPos.div(height);
			owner = env.get(UPVALUE1);
			// The value is written directly, so it is not clamped and doLayout is not called here.
			owner.set(UPVALUE5, newPos);
			return LuaValue.TRUE;
		}
		return LuaValue.FALSE;
	}
}
