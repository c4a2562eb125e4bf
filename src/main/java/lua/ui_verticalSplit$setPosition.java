package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_verticalSplit$setPosition extends OneArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("this");
	static final LuaValue UPVALUE2 = LuaString.valueOf("position");
	static final LuaValue UPVALUE3 = LuaString.valueOf("doLayout");
	public ui_verticalSplit$setPosition() {
	}
	public final LuaValue call(LuaValue position) {
		/* function ui.verticalSplit.setPosition(position) this.position = position doLayout() end */
		LuaValue self = env.get(UPVALUE1);
		self.set(UPVALUE2, position);
		LuaValue doLayout = env.get(UPVALUE3);
		doLayout.call();
		return LuaValue.NONE;
	}
}
