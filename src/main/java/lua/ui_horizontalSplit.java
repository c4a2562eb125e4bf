/*
 * Builds the horizontal split component by filling its shared env table with default fields and
 * with the function objects that make up its behavior. Each function gets the same env and works
 * through its fields. The mouse handlers set isResizing and splitPos. setPosition and setSplitPos
 * write position or splitPos and then call doLayout, which places child 1 left of the splitter and
 * child 2 right of it. initupvalue1 must run before onInvoke, because env is null until then.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_horizontalSplit extends VarArgFunction {

	static final LuaValue IS_CHILD_COMPONENT =  LuaString.valueOf("isChildComponent");
	static final LuaValue SPLIT_POS =  LuaString.valueOf("splitPos");
	/**
	 * splitPos is a fraction of the width, where 0.5 means centered. The 0.1 and 0.9 bounds below
	 * are enforced only by setSplitPos.
	 */
	static final LuaValue SPLIT_POS_DEFAULT =  LuaValue.valueOf(0.5);
	static final LuaValue MIN_SPLIT_POS =  LuaString.valueOf("minSplitPos");
	static final LuaValue MIN_SPLIT_POS_DEFAULT =  LuaValue.valueOf(0.1);
	static final LuaValue MAX_SPLIT_POS =  LuaString.valueOf("maxSplitPos");
	static final LuaValue MAX_SPLIT_POS_DEFAULT =  LuaValue.valueOf(0.9);
	static final LuaValue IS_RESIZING =  LuaString.valueOf("isResizing");
	static final LuaValue WIDTH =  LuaString.valueOf("width");
	/**
	 * Splitter thickness, in the same units as position. doLayout leaves it as a gap between the
	 * children, and the mouse handlers use half of it as the hit distance.
	 */
	static final LuaValue WIDTH_DEFAULT =  LuaValue.valueOf(6);
	static final LuaValue SET_POSITION =  LuaString.valueOf("setPosition");
	static final LuaValue SET_SPLIT_POS =  LuaString.valueOf("setSplitPos");
	static final LuaValue DO_LAYOUT =  LuaString.valueOf("doLayout");
	static final LuaValue ON_MOUSE_DRAGGED =  LuaString.valueOf("onMouseDragged");
	static final LuaValue ON_MOUSE_PRESSED =  LuaString.valueOf("onMousePressed");
	static final LuaValue ON_MOUSE_MOVED =  LuaString.valueOf("onMouseMoved");
	LuaValue env;

	/**
	 * Runs no layout itself; the children get positions only once setPosition or setSplitPos is
	 * called.
	 */
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		// isChildComponent=true
		env.set( IS_CHILD_COMPONENT, LuaValue.TRUE );

		// splitPos=0.5
		env.set( SPLIT_POS, SPLIT_POS_DEFAULT );
		
		// minSplitPos=0.1
		env.set( MIN_SPLIT_POS, MIN_SPLIT_POS_DEFAULT );
		
		// maxSplitPos=0.9
		env.set( MAX_SPLIT_POS, MAX_SPLIT_POS_DEFAULT );
		
		// isResizing=false
		env.set( IS_RESIZING, LuaValue.FALSE );
		
		// width=6
		env.set( WIDTH, WIDTH_DEFAULT );
		
		// setPosition=function(position)
		ui_horizontalSplit$setPosition setPosition = new ui_horizontalSplit$setPosition();
		// Every handler holds this one env table, so a field written by one handler is seen by the
		// others.
		setPosition.env = env;
		env.set(SET_POSITION, setPosition);
		
		// setSplitPos=function(pos)
		ui_horizontalSplit$setSplitPos setSplitPos = new ui_horizontalSplit$setSplitPos();
		setSplitPos.env = env;
		env.set(SET_SPLIT_POS, setSplitPos);
				
		// doLayout=function()
		ui_horizontalSplit$doLayout doLayout = new ui_horizontalSplit$doLayout();
		doLayout.env = env;
		env.set(DO_LAYOUT, doLayout);
		
		// onMouseDragged=function(pos,offset)
		ui_horizontalSplit$onMouseDragged onMouseDragged = new ui_horizontalSplit$onMouseDragged();
		onMouseDragged.env = env;
		env.set(ON_MOUSE_DRAGGED, onMouseDragged);
		
		// onMousePressed=function(pos,offset,button)
		ui_horizontalSplit$onMousePressed onMousePressed = new ui_horizontalSplit$onMousePressed();
		onMousePressed.env = env;
		env.set( ON_MOUSE_PRESSED, onMousePressed );
		
		// onMouseMoved=function(pos,offset)
		ui_horizontalSplit$onMouseMoved onMouseMoved = new ui_horizontalSplit$onMouseMoved();
		onMouseMoved.env = env;
		env.set( ON_MOUSE_MOVED, onMouseMoved );
		return NONE;
	}

	public final void initupvalue1(LuaValue env){
		this.env = env;
	}

}
