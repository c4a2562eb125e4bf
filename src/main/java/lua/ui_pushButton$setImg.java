/*
 * Replaces the icon's img and then fires a "layout" event through the component's fireEvent.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class ui_pushButton$setImg extends OneArgFunction {

	LuaValue env;
	final static LuaValue THIS = LuaString.valueOf("this");
	final static LuaValue ICON = LuaString.valueOf("icon");
	final static LuaValue IMG = LuaString.valueOf("img");
	final static LuaValue FIRE_EVENT = LuaString.valueOf("fireEvent");
	final static LuaValue LAYOUT = LuaString.valueOf("layout");

	public ui_pushButton$setImg() {super();}

	@Override
	public final LuaValue call(LuaValue image) {
		// this.icon.img = $image;
		LuaValue self = env.get(THIS);
		LuaValue icon = self.get(ICON);
		icon.set(IMG, image);
		// this.fireEvent ( "layout" );
		self = env.get(THIS);
		LuaValue fireEvent = self.get(FIRE_EVENT);
		// The event is fired only after the image is in place; onLayout and getPreferredSize both
		// read the icon's size, which may differ with the new image.
		fireEvent.call(LAYOUT);
		return NONE;
	}

}
