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
	 * mousePos is ignored and the panel comes from env.this. The new position is parentMousePos[1],
	 * parentMousePos[2] minus dragOffset. For example, a drag to (100, 80) with offset (20, 10) gives
	 * (80, 70).
	 */
	public final LuaValue call(LuaValue mousePos, LuaValue parentMousePos) {
		if( env.get(THIS).get(MOVABLE).toboolean()) {
			LuaValue pos = env.get(THIS);
			pos = pos.get(POSITION);
			
			LuaValue dragOffset = env.get(THIS);
			dragOffset = dragOffset.get(DRAG_OFFSET);
			
			LuaValue coordinate = parentMousePos.get(INDEX_1);
			LuaValue offset = dragOffset.get(INDEX_1);
			coordinate = coordinate.sub(offset);
			pos.set(INDEX_1, coordinate);
			
			coordinate = parentMousePos.get(INDEX_2);
			offset = dragOffset.get(INDEX_2);
			coordinate = coordinate.sub(offset);
			pos.set(INDEX_2, coordinate);
			
			LuaValue self = env.get(THIS);
			self.set(POSITION, pos);
			
			return LuaValue.TRUE;
		} else {
			return LuaValue.FALSE;
		}
	}	
}
