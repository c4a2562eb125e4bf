/*
 * Writes the given text into the text field of env.this.title; unlike setSize it triggers no
 * relayout, so the title's preferredSize is not read again.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_titleDialog$setTitleText extends OneArgFunction {

	LuaValue env;	


	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue TITLE = LuaString.valueOf("title");
	static final LuaValue TEXT = LuaString.valueOf("text");
	
	
	public final LuaValue call(LuaValue text) {
		
		LuaValue self, title;
		
		self = env.get(THIS);
		title = self.get(TITLE);
		title.set(TEXT, text);
		
		return LuaValue.NONE;
	}
}
