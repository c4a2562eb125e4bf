package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ThreeArgFunction;

public class ui_panel$onMousePressed extends ThreeArgFunction {
	/*
	 * On the first button, stores the offset between the mouse and the
	 * panel position if the panel is movable.
	 */
	LuaValue env;

	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue MOVABLE = LuaString.valueOf("movable");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue INDEX_1 = LuaValue.valueOf(1);
	static final LuaValue INDEX_2 = LuaValue.valueOf(2);
	static final LuaValue DRAG_OFFSET = LuaString.valueOf("dragOffset");

	
	/**
	 * mousePos is ignored and the panel comes from env.this. A press at (50, 40) on position (30,
	 * 30) stores offset (20, 10). Any button other than 0 returns true and leaves dragOffset
	 * unchanged.
	 */
	public final LuaValue call(LuaValue mousePos, LuaValue parentMousePos, LuaValue button) {
		if( button.eq_b(ZERO) ) {
			if( env.get(THIS).get(MOVABLE).toboolean() ) {
				LuaValue pos = env.get(THIS).get(POSITION);
				LuaValue self = env.get(THIS);
				LuaValue dragOffset = LuaValue.tableOf(2, 0);
				LuaValue dx = parentMousePos.get(INDEX_1);
				LuaValue px = pos.get(INDEX_1);	// pt.x
				dx = dx.sub(px);				
				LuaValue dy = parentMousePos.get(INDEX_2);
				LuaValue py = pos.get(INDEX_2); // pt.y
				dy = dy.sub(py);

				dragOffset.rawset(1, dx);
				dragOffset.rawset(2, dy);

				self.set(DRAG_OFFSET, dragOffset);
				
				return LuaValue.TRUE;
			} else {
				return LuaValue.FALSE;
			}
		} else {
			return LuaValue.TRUE;
		}
	}
}
