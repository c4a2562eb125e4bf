/*
 * Sets up a scroll bar's state and behaviour in a shared env table. It stores a class-name string,
 * a child-component flag and highlight false. It copies the foreground colour, background colour
 * and cursor from env.uidefs, then adds the draw, mouse and updatePosOnMouse functions.
 * initupvalue1 must supply env before onInvoke runs. Every created function except onMouseReleased
 * gets this same env, so the press and drag handlers find the updatePosOnMouse stored here.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_scrollBar
extends VarArgFunction {
    /**
     * The table that receives every field and handler below; initupvalue1 sets it, and it is
     * shared with each handler object.
     */
    LuaValue env;
    static final LuaValue KEY_CLASS = LuaString.valueOf("class");
    static final LuaValue CLASS_NAME = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseScrollBar");
    static final LuaValue KEY_IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
    static final LuaValue KEY_HIGHLIGHT = LuaString.valueOf("highlight");
    static final LuaValue KEY_UIDEFS = LuaString.valueOf("uidefs");
    static final LuaValue KEY_SCROLL_BAR = LuaString.valueOf("scrollBar");
    static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
    static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
    static final LuaValue KEY_CURSORS = LuaString.valueOf("cursors");
    static final LuaValue KEY_HANDLE = LuaString.valueOf("handle");
    static final LuaValue KEY_CURSOR = LuaString.valueOf("cursor");
    static final LuaValue KEY_DRAW = LuaString.valueOf("draw");
    static final LuaValue KEY_ON_MOUSE_ENTERED = LuaString.valueOf("onMouseEntered");
    static final LuaValue KEY_ON_MOUSE_LEFT = LuaString.valueOf("onMouseLeft");
    static final LuaValue KEY_ON_MOUSE_PRESSED = LuaString.valueOf("onMousePressed");
    static final LuaValue KEY_ON_MOUSE_DRAGGED = LuaString.valueOf("onMouseDragged");
    static final LuaValue KEY_ON_MOUSE_RELEASED = LuaString.valueOf("onMouseReleased");
    static final LuaValue KEY_UPDATE_POS_ON_MOUSE = LuaString.valueOf("updatePosOnMouse");

    public final Varargs onInvoke(Varargs varargs) {
        ui_scrollBar$onMouseDragged dragged;
        ui_scrollBar$onMousePressed pressed;
        ui_scrollBar$onMouseLeft left;
        ui_scrollBar$onMouseEntered entered;
        ui_scrollBar$draw draw;
        ui_scrollBar$updatePosOnMouse updatePos;
        varargs = varargs.subargs(1);
        this.env.set(KEY_CLASS, CLASS_NAME);
        this.env.set(KEY_IS_CHILD_COMPONENT, LuaValue.TRUE);
        this.env.set(KEY_HIGHLIGHT, LuaValue.FALSE);
        // env.uidefs must hold scrollBar.fgColor, scrollBar.bgColor and cursors.handle; if an
        // intermediate table is nil, the chained get raises a Lua error.
        LuaValue value = this.env.get(KEY_UIDEFS);
        value = value.get(KEY_SCROLL_BAR);
        value = value.get(KEY_FG_COLOR);
        this.env.set(KEY_FG_COLOR, value);
        value = this.env.get(KEY_UIDEFS);
        value = value.get(KEY_SCROLL_BAR);
        value = value.get(KEY_BG_COLOR);
        this.env.set(KEY_BG_COLOR, value);
        value = this.env.get(KEY_UIDEFS);
        value = value.get(KEY_CURSORS);
        value = value.get(KEY_HANDLE);
        this.env.set(KEY_CURSOR, value);
        // Each handler is stored and then given env; none runs during setup, but each must have
        // env before it is first called.
        this.env.set(KEY_DRAW, draw = new ui_scrollBar$draw());
        draw.env = this.env;
        this.env.set(KEY_ON_MOUSE_ENTERED, entered = new ui_scrollBar$onMouseEntered());
        entered.env = this.env;
        this.env.set(KEY_ON_MOUSE_LEFT, left = new ui_scrollBar$onMouseLeft());
        left.env = this.env;
        this.env.set(KEY_ON_MOUSE_PRESSED, pressed = new ui_scrollBar$onMousePressed());
        pressed.env = this.env;
        this.env.set(KEY_ON_MOUSE_DRAGGED, dragged = new ui_scrollBar$onMouseDragged());
        dragged.env = this.env;
        // onMouseReleased gets no env because its call never reads one.
        this.env.set(KEY_ON_MOUSE_RELEASED, new ui_scrollBar$onMouseReleased());
        this.env.set(KEY_UPDATE_POS_ON_MOUSE, updatePos = new ui_scrollBar$updatePosOnMouse());
        updatePos.env = this.env;
        return LuaValue.NONE;
    }

    /**
     * Must be called before onInvoke; otherwise env is null and the first set throws.
     */
    public final void initupvalue1(LuaValue env) {
        this.env = env;
    }
}
