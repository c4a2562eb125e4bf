/*
 * Sets up the image frame component. It marks itself as a child component, uses the same fully
 * qualified class name as the plain image component and sets a frame thickness. It then installs
 * draw, which paints the image as a nine-part border over the component's size.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_imageFrame extends VarArgFunction {

	static final LuaValue IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
	static final LuaValue CLASS = LuaString.valueOf("class");
	static final LuaValue BASE_IMAGE_COMPONENT = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseImageComponent");
	static final LuaValue WIDTH = LuaString.valueOf("width");
	/**
	 * Thickness w used by draw: each corner is drawn 40 by 40 and the edges are 40 thick. A size
	 * below 80 in either direction therefore gives the center a zero or negative extent.
	 */
	static final LuaValue WIDTH_DEFAULT = LuaValue.valueOf(40);
	static final LuaValue DRAW = LuaString.valueOf("draw");
	
	LuaValue env;
	
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		
		// isChildComponent=true
		env.set(IS_CHILD_COMPONENT, LuaValue.TRUE);
		
		// class="com.alnoro.xjet.comp.ui.BaseImageComponent"
		env.set(CLASS, BASE_IMAGE_COMPONENT);
		
		// width=40
		env.set(WIDTH, WIDTH_DEFAULT);
		
		// draw=function()
		ui_imageFrame$draw draw = new ui_imageFrame$draw();
		// draw holds this env, so it reads width, size and fgColor through env's this entry each
		// time it runs.
		draw.env = env;
		env.set(DRAW, draw);

		return NONE;
	}
	
	
	public final void initupvalue1(LuaValue env){
		this.env = env;
	}
}
