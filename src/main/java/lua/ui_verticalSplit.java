package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Initialiser for a vertical split. It sets the defaults and installs the handlers on env. Every
 * handler shares this env and reads its fields and "this" at call time, so later changes to
 * splitPos or width take effect without reinstalling anything.
 */
public class ui_verticalSplit extends VarArgFunction {
	LuaValue env;
	static final LuaValue UPVALUE1 = LuaString.valueOf("isChildComponent");
	static final LuaValue UPVALUE2 = LuaString.valueOf("splitPos");
	static final LuaValue UPVALUE3 = LuaValue.valueOf(0.5);
	static final LuaValue UPVALUE4 = LuaString.valueOf("minSplitPos");
	static final LuaValue UPVALUE5 = LuaValue.valueOf(0.1);
	static final LuaValue UPVALUE6 = LuaString.valueOf("maxSplitPos");
	static final LuaValue UPVALUE7 = LuaValue.valueOf(0.9);
	static final LuaValue UPVALUE8 = LuaString.valueOf("isResizing");
	static final LuaValue UPVALUE9 = LuaString.valueOf("width");
	static final LuaValue UPVALUE10 = LuaValue.valueOf(6);
	static final LuaValue UPVALUE11 = LuaString.valueOf("setPosition");
	static final LuaValue UPVALUE12 = LuaString.valueOf("setSplitPos");
	static final LuaValue UPVALUE13 = LuaString.valueOf("doLayout");
	static final LuaValue UPVALUE14 = LuaString.valueOf("onMouseDragged");
	static final LuaValue UPVALUE15 = LuaString.valueOf("onMousePressed");
	static final LuaValue UPVALUE16 = LuaString.valueOf("onMouseMoved");
	public ui_verticalSplit() {
	}
	public final Varargs onInvoke(Varargs varargs) {
		// The arguments are dropped; setup depends on env only.
		varargs = varargs.subargs(1);
		env.set(UPVALUE1, LuaValue.TRUE);    /* isChildComponent = true */
		// splitPos is a fraction of the height. With width 6, the splitter band is ±3 around
		// height*splitPos.
		env.set(UPVALUE2, UPVALUE3);    /* splitPos = 0.5 */
		// setSplitPos clamps to the range between minSplitPos and maxSplitPos. onMouseDragged
		// writes splitPos without clamping.
		env.set(UPVALUE4, UPVALUE5);    /* minSplitPos = 0.1 */
		env.set(UPVALUE6, UPVALUE7);    /* maxSplitPos = 0.9 */
		env.set(UPVALUE8, LuaValue.FALSE);    /* isResizing = false */
		env.set(UPVALUE9, UPVALUE10);    /* width = 6 */
		ui_verticalSplit$setPosition setPosition = new ui_verticalSplit$setPosition();
		setPosition.env = env;
		LuaValue handler = setPosition;
		env.set(UPVALUE11, handler);    /* setPosition = <function> */
		ui_verticalSplit$setSplitPos setSplitPos = new ui_verticalSplit$setSplitPos();
		setSplitPos.env = env;
		handler = setSplitPos;
		env.set(UPVALUE12, handler);    /* setSplitPos = <function> */
		ui_verticalSplit$doLayout doLayout = new ui_verticalSplit$doLayout();
		doLayout.env = env;
		handler = doLayout;
		env.set(UPVALUE13, handler);    /* doLayout = <function> */
		ui_verticalSplit$onMouseDragged onMouseDragged = new ui_verticalSplit$onMouseDragged();
		onMouseDragged.env = env;
		handler = onMouseDragged;
		env.set(UPVALUE14, handler);    /* onMouseDragged = <function> */
		ui_verticalSplit$onMousePressed onMousePressed = new ui_verticalSplit$onMousePressed();
		onMousePressed.env = env;
		handler = onMousePressed;
		env.set(UPVALUE15, handler);    /* onMousePressed = <function> */
		ui_verticalSplit$onMouseMoved onMouseMoved = new ui_verticalSplit$onMouseMoved();
		onMouseMoved.env = env;
		handler = onMouseMoved;
		env.set(UPVALUE16, handler);    /* onMouseMoved = <function> */
		return LuaValue.NONE;
	}
	public final void initupvalue1(LuaValue newenv) { this.env = newenv; }
}
