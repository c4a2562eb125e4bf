/*
 * Replaces the image on the icon component of the object at this, then writes this object's
 * current position back to itself. This reuses the last rectangle rather than taking a new one.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_textInput$setImg extends OneArgFunction {

	LuaValue env;
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_ICON = LuaString.valueOf("icon");
	static final LuaValue KEY_IMG = LuaString.valueOf("img");
	static final LuaValue KEY_POSITION = LuaString.valueOf("position");

	public final LuaValue call(LuaValue img) {
		LuaValue self, source, position;
		self = env.get(KEY_THIS);
		source = self.get(KEY_ICON);
		source.set(KEY_IMG, img);
		// reassign the current position so the layout is recomputed for the new image
		self = env.get(KEY_THIS);
		source = env.get(KEY_THIS);
		// If this has never been positioned, nil is read here and written back.
		position = source.get(KEY_POSITION);
		self.set(KEY_POSITION, position);
		return LuaValue.NONE;
	}

}
