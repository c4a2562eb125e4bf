package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_numInput$postInit extends ZeroArgFunction {
	LuaValue env;

	static final LuaValue UPDATE_TEXT = LuaString.valueOf("updateText");
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue INPUT = LuaString.valueOf("input");
	static final LuaValue TEXT = LuaString.valueOf("text");

	@Override
	public final LuaValue call() {
		// updateText must run first so this.text is current before it is copied.
		LuaValue target = env.get(UPDATE_TEXT);
		target.call();

		// copy the formatted text into the input widget
		target = env.get(THIS);
		target = target.get(INPUT);
		LuaValue text = env.get(THIS);
		text = text.get(TEXT);

		// Copies the text into input only here. Later updateText calls change this.text alone.
		target.set(TEXT,text);
		return NONE;
	}
}
