package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

/*
 * Moves a movable panel to the mouse position minus the stored drag offset.
 */
public class ui_panel$onMouseDragged extends TwoArgFunction {
	LuaValue env;
	
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue MOVABLE = LuaString.valueOf("movable");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue DRAG_OFFSET = LuaString.valueOf("dragOffset");
	static final LuaValue INDEX_1 = LuaValue.valueOf(1);
	static final LuaValue INDEX_2 = LuaValue.valueOf(2);

	
	/**
	 * this_ is ignored and the panel comes from env.this. The new position is event[1], event[2]
	 * minus dragOffset. For example, a drag to (100, 80) with offset (20, 10) gives (80, 70).
	 */
	public final LuaValue call(LuaValue this_, LuaValue event) {
		if( env.get(THIS).get(MOVABLE).toboolean()) {
			LuaValue pos = env.get(THIS);
			pos = pos.get(POSITION);
			
			LuaValue dragOffset = env.get(THIS);
			dragOffset = dragOffset.get(DRAG_OFFSET);
			
			LuaValue v_ = event.get(INDEX_1);
			LuaValue do1 = dragOffset.get(INDEX_1);
			v_ = v_.sub(do1);
			pos.set(INDEX_1, v_);
			
			v_ = event.get(INDEX_2);
			do1 = dragOffset.get(INDEX_2);
			v_ = v_.sub(do1);
			pos.set(INDEX_2, v_);
			
			v_ = env.get(THIS);
			v_.set(POSITION, pos);
			
			return LuaValue.TRUE;
		} else {
			return LuaValue.FALSE;
		}
	}	
}
