package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

/**
 * Drag handler: moves the dialog when resizing is 0 or less, otherwise reshapes it according to
 * the region chosen in onMousePressed.
 */
public class ui_dialog$onMouseDragged extends TwoArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue MOVABLE = LuaString.valueOf("movable");
	static final LuaValue POPPED_OUT = LuaString.valueOf("poppedOut");
	static final LuaValue POSITION = LuaString.valueOf("position");
	static final LuaValue DRAG_OFFSET = LuaString.valueOf("dragOffset");
	static final LuaValue RESIZING = LuaString.valueOf("resizing");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue ASPECT = LuaString.valueOf("aspect");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue RESIZE = LuaString.valueOf("resize");
	static final LuaValue BOTTOM_RIGHT = LuaString.valueOf("BOTTOM_RIGHT");
	static final LuaValue KEEP_ASPECT = LuaString.valueOf("keepAspect");
	static final LuaValue BOTTOM_LEFT = LuaString.valueOf("BOTTOM_LEFT");
	static final LuaValue TOP_LEFT = LuaString.valueOf("TOP_LEFT");
	static final LuaValue TOP_RIGHT = LuaString.valueOf("TOP_RIGHT");
	static final LuaValue TOP = LuaString.valueOf("TOP");
	static final LuaValue BOTTOM = LuaString.valueOf("BOTTOM");
	static final LuaValue RIGHT = LuaString.valueOf("RIGHT");
	static final LuaValue LEFT = LuaString.valueOf("LEFT");
	static final LuaValue MIN_SIZE = LuaString.valueOf("minSize");

	/**
	 * Returns false only when not movable or popped out; every other path returns true, including
	 * a rejected result. boty and rightx hold pos[2]+pos[4] and pos[1]+pos[3] from before the
	 * edit, so branches that change pos[2] or pos[1] keep the opposite edge fixed.
	 */
	@SuppressWarnings("unused")
	@Override
	public final LuaValue call(LuaValue mousePos, LuaValue parentMousePos) {
		//if (not this.movable) or this.poppedOut then
		if (!env.get(THIS).get(MOVABLE).toboolean() || env.get(THIS).get(POPPED_OUT).toboolean()) {
			//return false
			return LuaValue.FALSE;
		}

		//define local variables
			LuaValue pos= env.get(THIS).get(POSITION);
			// Written by onMousePressed as position minus pointer. Example: dialog at {100, 50},
			// press at {110, 60}, dragOffset = {-10, -10}; dragging to {200, 90} gives pos {190,
			// 80}. pos is a copy of this.position, so the sets below take effect only through the
			// final this.position = pos, which a result below minSize skips.
			LuaValue dragOffset= env.get(THIS).get(DRAG_OFFSET);
			// Any value above 0 means resizing; NONE (0) or less means moving.
			LuaValue resizing= env.get(THIS).get(RESIZING);

		//if resizing <= 0 then
		if (!ZERO.lt_b(resizing)) {
			//pos[1]= parentMousePos[1] + dragOffset[1]
			pos.set(ONE, parentMousePos.get(ONE).add(dragOffset.get(ONE)));
			//pos[2]= parentMousePos[2] + dragOffset[2]
			pos.set(TWO, parentMousePos.get(TWO).add(dragOffset.get(TWO)));

		} else {
			//define local variables
				LuaValue size= env.get(THIS).get(SIZE);
				// Cached on first use as height over width. Example: size {400, 300} gives 0.75,
				// and with keepAspect a height of 200 gives width 200 / 0.75 ≈ 266.7.
				LuaValue aspect= env.get(THIS).get(ASPECT);

			//if aspect == 0 then
			if (aspect.eq_b(ZERO)) {
				//aspect= size[2] / size[1]
				aspect= size.get(TWO).div(size.get(ONE));
				//this.aspect= aspect
				env.get(THIS).set(ASPECT, aspect);

			}

			//local boty= pos[2] + pos[4]
			LuaValue boty= pos.get(TWO).add(pos.get(FOUR));
			
			//local rightx= pos[1] + pos[3]
			LuaValue rightx= pos.get(ONE).add(pos.get(THREE));

			//if this.resizing == resize.BOTTOM_RIGHT then
			if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(BOTTOM_RIGHT))) {
				//pos[2]= parentMousePos[2]
				pos.set(TWO, parentMousePos.get(TWO));
				//pos[4]= boty - pos[2]
				pos.set(FOUR, boty.sub(pos.get(TWO)));

				//if not this.keepAspect then
				if (!env.get(THIS).get(KEEP_ASPECT).toboolean()) {
					//pos[3]= parentMousePos[1] - pos[1]
					pos.set(THREE, parentMousePos.get(ONE).sub(pos.get(ONE)));

				} else {
					//pos[3]= pos[4] / aspect
					pos.set(THREE, pos.get(FOUR).div(aspect));
				}

			//elseif this.resizing == resize.BOTTOM_LEFT then
			} else if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(BOTTOM_LEFT))) {
				//pos[2]= parentMousePos[2]
				pos.set(TWO, parentMousePos.get(TWO));
				//pos[4]= boty - pos[2]
				pos.set(FOUR, boty.sub(pos.get(TWO)));

				//if not this.keepAspect then
				if (!env.get(THIS).get(KEEP_ASPECT).toboolean()) {
					//pos[3]= (pos[1] - parentMousePos[1]) + pos[3]
					//pos[1]= parentMousePos[1]
					pos.set(THREE, pos.get(ONE).sub(parentMousePos.get(ONE)).add(pos.get(THREE)));
					// Width is computed from the old pos[1] before pos[1] moves. Example: x 100,
					// width 300, pointer at 80 gives width 320, x 80.
					pos.set(ONE, parentMousePos.get(ONE));

				} else {
					//pos[3]= pos[4] / aspect
					//pos[1]= rightx - pos[3]
					pos.set(THREE, pos.get(FOUR).div(aspect));
					// rightx was taken before this branch, so the right edge stays put. Example:
					// rightx 400, width 266.7 gives x 133.3.
					pos.set(ONE, rightx.sub(pos.get(THREE)));
				}

			//elseif this.resizing == resize.TOP_LEFT then
			} else if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(TOP_LEFT))) {
				//pos[4]= parentMousePos[2] - pos[2]
				pos.set(FOUR, parentMousePos.get(TWO).sub(pos.get(TWO)));

				//if not this.keepAspect then
				if (!env.get(THIS).get(KEEP_ASPECT).toboolean()) {
					//pos[3]= (pos[1] - parentMousePos[1]) + pos[3]
					//pos[1]= parentMousePos[1]
					pos.set(THREE, pos.get(ONE).sub(parentMousePos.get(ONE)).add(pos.get(THREE)));
					pos.set(ONE, parentMousePos.get(ONE));

				} else {
					//pos[3]= pos[4] / aspect
					//pos[1]= rightx - pos[3]
					pos.set(THREE, pos.get(FOUR).div(aspect));
					pos.set(ONE, rightx.sub(pos.get(THREE)));
				}

			//elseif this.resizing == resize.TOP_RIGHT then
			} else if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(TOP_RIGHT))) {
				//pos[4]= parentMousePos[2] - pos[2]
				pos.set(FOUR, parentMousePos.get(TWO).sub(pos.get(TWO)));

				//if not this.keepAspect then
				if (!env.get(THIS).get(KEEP_ASPECT).toboolean()) {
					//pos[3]= parentMousePos[1] - pos[1]
					pos.set(THREE, parentMousePos.get(ONE).sub(pos.get(ONE)));

				} else {
					//pos[3]= pos[4] / aspect
					pos.set(THREE, pos.get(FOUR).div(aspect));
				}

			//elseif this.resizing == resize.TOP then
			} else if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(TOP))) {
				//pos[4]= parentMousePos[2] - pos[2]
				pos.set(FOUR, parentMousePos.get(TWO).sub(pos.get(TWO)));
			
			//elseif this.resizing == resize.BOTTOM then
			} else if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(BOTTOM))) {
				//pos[2]= parentMousePos[2]
				pos.set(TWO, parentMousePos.get(TWO));

				//pos[4]= boty - pos[2]
				pos.set(FOUR, boty.sub(pos.get(TWO)));

			//elseif this.resizing == resize.RIGHT then
			} else if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(RIGHT))) {
				//pos[3]= parentMousePos[1] - pos[1]
				pos.set(THREE, parentMousePos.get(ONE).sub(pos.get(ONE)));
			
			//elseif this.resizing == resize.LEFT then
			} else if (env.get(THIS).get(RESIZING).eq_b(env.get(RESIZE).get(LEFT))) {
				//pos[3]= (pos[1] - parentMousePos[1]) + pos[3]
				//pos[1]= parentMousePos[1]
				pos.set(THREE, pos.get(ONE).sub(parentMousePos.get(ONE)).add(pos.get(THREE)));
				// Order matters: the width uses the old pos[1], so swapping these two lines would
				// always add zero.
				pos.set(ONE, parentMousePos.get(ONE));

			}

		}

		//if (pos[3] < this.minSize[1]) or (pos[4] < this.minSize[2]) then
		if (pos.get(THREE).lt_b(env.get(THIS).get(MIN_SIZE).get(ONE)) || pos.get(FOUR).lt_b(env.get(THIS).get(MIN_SIZE).get(TWO))) {
			//return true
			return LuaValue.TRUE;
		}

		//this.position= pos
		env.get(THIS).set(POSITION, pos);

		//return true
		return LuaValue.TRUE;
	}
}
