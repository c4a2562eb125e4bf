package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_titleDialog$doLayout extends ZeroArgFunction {

	LuaValue env;	


	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue TITLE = LuaString.valueOf("title");
	static final LuaValue PREFERRED_SIZE = LuaString.valueOf("preferredSize");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue CONTENT = LuaString.valueOf("content");
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	
	
	/**
	 * size, insets and title.preferredSize must hold numbers at indices 1 and 2, and insets also
	 * at 3 and 4. Otherwise sub raises a Lua error.
	 */
	public final LuaValue call() {
		
		LuaValue v, cl, size, p, i;
		
		v = env.get(THIS);
		v = v.get(TITLE);
		v = v.get(PREFERRED_SIZE);
		p = v;
		v = env.get(THIS);
		v = v.get(SIZE);
		size = v;
		v = env.get(THIS);
		v = v.get(INSETS);
		i = v;
		
		// title bar: {x, y, width, height}
		v = env.get(THIS);
		v = v.get(TITLE);
		cl = LuaValue.tableOf(4, 0);
		cl.rawset(1, ZERO);
		// Example: with size {200, 100}, title height 20 and insets {5, 5, 5, 5}, the title gets
		// {0, 80, 200, 20}.
		cl.rawset(2, size.get(TWO).sub(p.get(TWO)));
		cl.rawset(3, size.get(ONE));
		cl.rawset(4, p.get(TWO));
		
		v.set(POSITION, cl);
		
		// content area inside the insets, minus the title height
		v = env.get(THIS);
		v = v.get(CONTENT);
		cl = LuaValue.tableOf(4, 0);
		cl.rawset(1, i.get(ONE));
		cl.rawset(2, i.get(TWO));
		// In the same example the content gets {5, 5, 190, 70}.
		cl.rawset(3, size.get(ONE).sub(i.get(ONE)).sub(i.get(THREE)));
		cl.rawset(4, size.get(TWO).sub(p.get(TWO)).sub(i.get(TWO)).sub(i.get(FOUR)));
		
		v.set(POSITION, cl);
		
		
		return LuaValue.NONE;
	}
}
