/*
 * Builds the shared table of a draggable, optionally resizable dialog. onInvoke fills env with
 * default flags, colors, a bit-flag table of resize regions and a cursor-per-region table, creates
 * a component holding an "f" frame and an "s" shadow image, and installs the handlers. Each
 * handler gets this same env and reads the dialog through this. onMousePressed sets resizing and
 * dragOffset, onMouseDragged uses them to move or resize position, onMouseReleased clears
 * resizing, and onMouseMoved picks the cursor.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_dialog extends VarArgFunction {
    /**
     * The table that every handler created below shares. initupvalue1 must set it before onInvoke
     * runs, since onInvoke writes into it directly and would throw NullPointerException on null.
     */
    LuaValue env;
    
    static final LuaValue CLASS_KEY                     = LuaString.valueOf("class");
    static final LuaValue BASE_DIALOG_CLASS             = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseDialog");
    static final LuaValue IS_CHILD_COMPONENT            = LuaString.valueOf("isChildComponent");
    static final LuaValue MODAL                         = LuaString.valueOf("modal");
    static final LuaValue FOCUS_CONTAINER               = LuaString.valueOf("focusContainer");
    static final LuaValue DEFAULT_FOCUS_CONTAINER_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.DefaultFocusContainer");
    static final LuaValue DRAW_OUTLINE                  = LuaString.valueOf("drawOutline");
    static final LuaValue FILL_OUTLINE                  = LuaString.valueOf("fillOutline");
    static final LuaValue ZERO                          = LuaValue.valueOf(0);
    static final LuaValue DRAG_OFFSET                   = LuaString.valueOf("dragOffset");
    static final LuaValue MOVABLE                       = LuaString.valueOf("movable");
    static final LuaValue DRAW_SHADOW                   = LuaString.valueOf("drawShadow");
    static final LuaValue KEEP_ASPECT                   = LuaString.valueOf("keepAspect");
    static final LuaValue FIFTY                         = LuaValue.valueOf(50);
    static final LuaValue MIN_SIZE                      = LuaString.valueOf("minSize");
    static final LuaValue MOUSE_MOVE_TIME               = LuaString.valueOf("mouseMoveTime");
    static final LuaValue ASPECT                        = LuaString.valueOf("aspect");
    static final LuaValue UIDEFS                        = LuaString.valueOf("uidefs");
    static final LuaValue PANEL                         = LuaString.valueOf("panel");
    static final LuaValue FG_COLOR                      = LuaString.valueOf("fgColor");
    static final LuaValue BG_COLOR                      = LuaString.valueOf("bgColor");
    static final LuaValue CURSORS                       = LuaString.valueOf("cursors");
    static final LuaValue DEFAULT                       = LuaString.valueOf("default");
    static final LuaValue CURSOR                        = LuaString.valueOf("cursor");
    static final LuaValue NONE                          = LuaString.valueOf("NONE");
    static final LuaValue LEFT                          = LuaString.valueOf("LEFT");
    static final LuaValue ONE                           = LuaValue.valueOf(1);
    static final LuaValue RIGHT                         = LuaString.valueOf("RIGHT");
    static final LuaValue TWO                           = LuaValue.valueOf(2);
    static final LuaValue TOP                           = LuaString.valueOf("TOP");
    static final LuaValue FOUR                          = LuaValue.valueOf(4);
    static final LuaValue BOTTOM                        = LuaString.valueOf("BOTTOM");
    static final LuaValue EIGHT                         = LuaValue.valueOf(8);
    static final LuaValue BOTTOM_RIGHT                  = LuaString.valueOf("BOTTOM_RIGHT");
    static final LuaValue SIXTEEN                       = LuaValue.valueOf(16);
    static final LuaValue BOTTOM_LEFT                   = LuaString.valueOf("BOTTOM_LEFT");
    static final LuaValue THIRTY_TWO                    = LuaValue.valueOf(32);
    static final LuaValue TOP_RIGHT                     = LuaString.valueOf("TOP_RIGHT");
    static final LuaValue SIXTY_FOUR                    = LuaValue.valueOf(64);
    static final LuaValue TOP_LEFT                      = LuaString.valueOf("TOP_LEFT");
    static final LuaValue ONE_TWENTY_EIGHT              = LuaValue.valueOf(128);
    static final LuaValue ALL                           = LuaString.valueOf("ALL");
    static final LuaValue TWO_FIFTY_FIVE                = LuaValue.valueOf(255);
    static final LuaValue RESIZE                        = LuaString.valueOf("resize");
    static final LuaValue RESIZE_H                      = LuaString.valueOf("resizeh");
    static final LuaValue RESIZE_V                      = LuaString.valueOf("resizev");
    static final LuaValue RESIZE_2                      = LuaString.valueOf("resize2");
    static final LuaValue RESIZABLE                     = LuaString.valueOf("resizable");
    static final LuaValue RESIZABLE_REGIONS             = LuaString.valueOf("resizableRegions");
    static final LuaValue RESIZING                      = LuaString.valueOf("resizing");
    static final LuaValue RESIZE_MARGIN                 = LuaString.valueOf("resizeMargin");
    static final LuaValue TWENTY                        = LuaValue.valueOf(20);
    static final LuaValue UI                            = LuaString.valueOf("ui");
    static final LuaValue COMPONENT                     = LuaString.valueOf("component");
    static final LuaValue FRAME                         = LuaString.valueOf("frame");
    static final LuaValue RADIUS                        = LuaString.valueOf("radius");
    static final LuaValue FIVE                          = LuaValue.valueOf(5);
    static final LuaValue F                             = LuaString.valueOf("f");
    static final LuaValue IMAGE_FRAME                   = LuaString.valueOf("imageFrame");
    static final LuaValue DEPTH                         = LuaString.valueOf("depth");
    static final LuaValue MINUS_ONE                     = LuaValue.valueOf(-1);
    static final LuaValue IMG                           = LuaString.valueOf("img");
    static final LuaValue SHADOW_IMAGE_PATH             = LuaString.valueOf("img/shadow.png");
    static final LuaValue POINT_FOUR                    = LuaValue.valueOf(0.4);
    static final LuaValue S                             = LuaString.valueOf("s");
    static final LuaValue COMPONENTS                    = LuaString.valueOf("components");
    static final LuaValue SET_POSITION                  = LuaString.valueOf("setPosition");
    static final LuaValue ON_MOUSE_MOVED                = LuaString.valueOf("onMouseMoved");
    static final LuaValue ON_MOUSE_PRESSED              = LuaString.valueOf("onMousePressed");
    static final LuaValue ON_MOUSE_RELEASED             = LuaString.valueOf("onMouseReleased");
    static final LuaValue ON_MOUSE_DRAGGED              = LuaString.valueOf("onMouseDragged");
    static final LuaValue SET_BG_COLOR                  = LuaString.valueOf("setBgColor");
    static final LuaValue SET_FG_COLOR                  = LuaString.valueOf("setFgColor");
    static final LuaValue SET_DRAW_OUTLINE              = LuaString.valueOf("setDrawOutline");
    static final LuaValue SET_FILL_OUTLINE              = LuaString.valueOf("setFillOutline");
    static final LuaValue SET_DRAW_SHADOW               = LuaString.valueOf("setDrawShadow");
    static final LuaValue GET_RESIZE_REGION             = LuaString.valueOf("getResizeRegion");

    public final Varargs onInvoke( Varargs varargs ) {
		varargs = varargs.subargs(1);

        env.set(CLASS_KEY,
	        BASE_DIALOG_CLASS
        );

        // The dialog itself is marked as a child component, while the wrapping component
        // definition below sets isChildComponent to false.
        env.set(IS_CHILD_COMPONENT,
	        LuaValue.TRUE
        );

        env.set(MODAL,
	        LuaValue.TRUE
        );

        env.set(FOCUS_CONTAINER,
	        DEFAULT_FOCUS_CONTAINER_CLASS
	    );

        // These outline defaults live only on env. The "f" frame gets its own drawOutline = false
        // below, and setDrawOutline and setFillOutline write to "f", not here.
        env.set(DRAW_OUTLINE,
	        LuaValue.FALSE
	    );

        env.set(FILL_OUTLINE,
	        LuaValue.TRUE
	    );

        // dragOffset starts as {0, 0}, so it is a two-element table before the first press;
        // onMousePressed replaces it with a new table.
        LuaValue dragOffset = LuaValue.tableOf(2, 0);
        dragOffset.rawset(1, ZERO);
        dragOffset.rawset(2, ZERO);
        env.set(DRAG_OFFSET,
	        dragOffset
        );

        // While this.movable is false, onMouseDragged returns false at once and onMousePressed
        // records neither resizing nor dragOffset; this.poppedOut blocks dragging the same way.
        env.set(MOVABLE,
	        LuaValue.TRUE
	    );

        // drawShadow is only a flag; setDrawShadow is what also shows or hides the "s" image.
        env.set(DRAW_SHADOW,
	        LuaValue.TRUE
	    );

        // With keepAspect true, corner drags in onMouseDragged take the height from the pointer
        // and set width = height / aspect; edge drags ignore it.
        env.set(KEEP_ASPECT,
	        LuaValue.TRUE
	    );

        // onMouseDragged drops any drag whose width (pos[3]) or height (pos[4]) falls below these
        // values, leaving position unchanged but still returning true; for example, a height of 40
        // against 50 is rejected.
        LuaValue minSize = LuaValue.tableOf(2, 0);
        minSize.rawset(1, FIFTY);
        minSize.rawset(2, FIFTY);
        env.set(MIN_SIZE,
	        minSize
	    );

        // onMouseMoved overwrites this with os.time() on every move, including during a resize.
        env.set(MOUSE_MOVE_TIME,
	        ZERO
	    );

        // 0 means not yet measured: on the first resize drag, onMouseDragged stores size[2] /
        // size[1] and reuses it afterwards. With size {300, 200}, aspect = 200 / 300 ≈ 0.667, so a
        // corner drag to height 150 gives width 150 / 0.667 = 225.
        env.set(ASPECT,
	        ZERO
	    );

        // uidefs must already be in env when onInvoke runs; otherwise env.get returns nil and the
        // next .get raises a Lua error.
        env.set(FG_COLOR,
	        env.get(UIDEFS).get(PANEL).get(FG_COLOR)
        );

        env.set(BG_COLOR,
	        env.get(UIDEFS).get(PANEL).get(BG_COLOR)
        );

        env.set(CURSOR,
	        env.get(UIDEFS).get(CURSORS).get(DEFAULT)
        );

        // resize region bit flags
        LuaValue resize = LuaValue.tableOf(0, 10);

        // Each region is its own bit, so getResizeRegion can test it with
        // xjet.math.band(resizableRegions, flag) > 0. The resizing > 0 checks in the handlers rely
        // on NONE being the only zero value.
        resize.set(NONE,
	        ZERO
	    );

        resize.set(LEFT,
	        ONE
	    );

        resize.set(RIGHT,
	        TWO
	    );

        resize.set(TOP,
	        FOUR
	    );

        resize.set(BOTTOM,
	        EIGHT
	    );

        resize.set(BOTTOM_RIGHT,
	        SIXTEEN
	    );

        resize.set(BOTTOM_LEFT,
	        THIRTY_TWO
	    );

        resize.set(TOP_RIGHT,
	        SIXTY_FOUR
	    );

        resize.set(TOP_LEFT,
	        ONE_TWENTY_EIGHT
	    );

        // 255 sets all eight bits from 1 through 128, so band with any single region flag is
        // nonzero.
        resize.set(ALL,
	        TWO_FIFTY_FIVE
	    );

        // resize must be stored before the cursors table below, which reads the flags back through
        // env.get(RESIZE).
        env.set(RESIZE,
	        resize
        );

        // cursor shown for each resize region
        LuaValue cursors = LuaValue.tableOf(0, 9);
        // Keys are the numeric flags, so onMouseMoved can index cursors directly with what
        // getResizeRegion returns. Left and right share resizeh, top and bottom share resizev, and
        // opposite corners share resize (bottom-right, top-left) or resize2 (bottom-left,
        // top-right).
        cursors.set(env.get(RESIZE).get(NONE), env.get(UIDEFS).get(CURSORS).get(DEFAULT));
        cursors.set(env.get(RESIZE).get(LEFT), env.get(UIDEFS).get(CURSORS).get(RESIZE_H));
        cursors.set(env.get(RESIZE).get(RIGHT), env.get(UIDEFS).get(CURSORS).get(RESIZE_H));
        cursors.set(env.get(RESIZE).get(TOP), env.get(UIDEFS).get(CURSORS).get(RESIZE_V));
        cursors.set(env.get(RESIZE).get(BOTTOM), env.get(UIDEFS).get(CURSORS).get(RESIZE_V));
        cursors.set(env.get(RESIZE).get(BOTTOM_RIGHT), env.get(UIDEFS).get(CURSORS).get(RESIZE));
        cursors.set(env.get(RESIZE).get(BOTTOM_LEFT), env.get(UIDEFS).get(CURSORS).get(RESIZE_2));
        cursors.set(env.get(RESIZE).get(TOP_RIGHT), env.get(UIDEFS).get(CURSORS).get(RESIZE_2));
        cursors.set(env.get(RESIZE).get(TOP_LEFT), env.get(UIDEFS).get(CURSORS).get(RESIZE));
        env.set(CURSORS,
	        cursors
        );

        // Resizing is off by default: onMouseMoved and onMousePressed skip getResizeRegion while
        // this.resizable is false.
        env.set(RESIZABLE,
	        LuaValue.FALSE
	    );

        // Once resizing is turned on, only the bottom-right corner (16) is enabled. Flags combine
        // by sum: 16 + 1 = 17 allows bottom-right and left, since band(17, 16) = 16 > 0 while
        // band(17, 8) = 0.
        env.set(RESIZABLE_REGIONS,
	        env.get(RESIZE).get(BOTTOM_RIGHT)
        );

        // 0 equals resize.NONE, so a drag before any resize press moves the dialog.
        env.set(RESIZING,
	        ZERO
	    );

        // This is the width of the edge band getResizeRegion checks, where pos[2] below the margin
        // counts as BOTTOM. With size {300, 200}, a pointer at {290, 10} has 10 < 20 and 290 > 300
        // − 20 = 280, so it maps to BOTTOM_RIGHT when that flag is allowed, and otherwise falls
        // through to BOTTOM.
        env.set(RESIZE_MARGIN,
	        TWENTY
	    );

        // dialog frame "f" with the shadow image "s" behind it
        LuaValue component = env.get(UI).get(COMPONENT);
        // This definition goes to ui.component. Its components table holds the frame as "f" and
        // the shadow as "s", which the setters reach as this.frame.f and this.frame.s.
        LuaValue componentDef = LuaValue.tableOf(0, 3);
        componentDef.set(IS_CHILD_COMPONENT, LuaValue.FALSE);
        LuaValue components = LuaValue.tableOf(0, 2);

        LuaValue frame = env.get(UI).get(FRAME);
        LuaValue frameDef = LuaValue.tableOf(0, 3);
        // "f" takes the panel background read again from uidefs, not from the env bgColor field.
        frameDef.set(BG_COLOR, env.get(UIDEFS).get(PANEL).get(BG_COLOR));
        frameDef.set(DRAW_OUTLINE, LuaValue.FALSE);
        frameDef.set(RADIUS, FIVE);
        components.set(F, frame.call(frameDef));

        LuaValue imageFrame = env.get(UI).get(IMAGE_FRAME);
        LuaValue shadowDef = LuaValue.tableOf(0, 3);
        shadowDef.set(DEPTH, MINUS_ONE);
        shadowDef.set(IMG, SHADOW_IMAGE_PATH);
        LuaValue shadowColor = LuaValue.tableOf(4, 0);
        shadowColor.rawset(1, ZERO);
        shadowColor.rawset(2, ZERO);
        shadowColor.rawset(3, ZERO);
        shadowColor.rawset(4, POINT_FOUR);
        shadowDef.set(FG_COLOR, shadowColor);
        components.set(S, imageFrame.call(shadowDef));

        componentDef.set(COMPONENTS, components);

        // setPosition goes into the component definition rather than into env. It gets the same
        // env, through which it writes position and keeps "s" 80 units wider and taller than the
        // dialog.
        ui_dialog$setPosition setPosition = new ui_dialog$setPosition();
        setPosition.env = env;
        componentDef.set(SET_POSITION, setPosition);

        env.set(FRAME,
	        component.call(componentDef)
        );

        // No handler runs here, and each one looks up getResizeRegion in env only when called, so
        // registering getResizeRegion last is enough.
        ui_dialog$onMouseMoved onMouseMoved = new ui_dialog$onMouseMoved();
        onMouseMoved.env = env;
        env.set(ON_MOUSE_MOVED,
	        onMouseMoved
        );

        ui_dialog$onMousePressed onMousePressed = new ui_dialog$onMousePressed();
        onMousePressed.env = env;
        env.set(ON_MOUSE_PRESSED,
	        onMousePressed
        );

        ui_dialog$onMouseReleased onMouseReleased = new ui_dialog$onMouseReleased();
        onMouseReleased.env = env;
        env.set(ON_MOUSE_RELEASED,
	        onMouseReleased
        );

        ui_dialog$onMouseDragged onMouseDragged = new ui_dialog$onMouseDragged();
        onMouseDragged.env = env;
        env.set(ON_MOUSE_DRAGGED,
	        onMouseDragged
        );

        ui_dialog$setBgColor setBgColor = new ui_dialog$setBgColor();
        setBgColor.env = env;
        env.set(SET_BG_COLOR,
	        setBgColor
        );

        ui_dialog$setFgColor setFgColor = new ui_dialog$setFgColor();
        setFgColor.env = env;
        env.set(SET_FG_COLOR,
	        setFgColor
        );

        ui_dialog$setDrawOutline setDrawOutline = new ui_dialog$setDrawOutline();
        setDrawOutline.env = env;
        env.set(SET_DRAW_OUTLINE,
	        setDrawOutline
        );

        ui_dialog$setFillOutline setFillOutline = new ui_dialog$setFillOutline();
        setFillOutline.env = env;
        env.set(SET_FILL_OUTLINE,
	        setFillOutline
        );

        ui_dialog$setDrawShadow setDrawShadow = new ui_dialog$setDrawShadow();
        setDrawShadow.env = env;
        env.set(SET_DRAW_SHADOW,
	        setDrawShadow
        );

        ui_dialog$getResizeRegion getResizeRegion = new ui_dialog$getResizeRegion();
        getResizeRegion.env = env;
        env.set(GET_RESIZE_REGION,
	        getResizeRegion
        );

        return LuaValue.NONE;
	}
    
    public final void initupvalue1(LuaValue env) {
        this.env = env;
    }
}
