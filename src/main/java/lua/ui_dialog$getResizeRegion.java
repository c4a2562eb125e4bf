package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Maps a point to one resize flag enabled in this.resizableRegions, or resize.NONE. Small pos[2]
 * selects the BOTTOM flags and large pos[2] selects the TOP flags.
 */
public class ui_dialog$getResizeRegion extends OneArgFunction {
	LuaValue env;

	static final LuaValue THIS = LuaString.valueOf("this");
	static final LuaValue RESIZE_MARGIN = LuaString.valueOf("resizeMargin");
	static final LuaValue SIZE = LuaString.valueOf("size");
	static final LuaValue RESIZABLE_REGIONS = LuaString.valueOf("resizableRegions");
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue XJET = LuaString.valueOf("xjet");
	static final LuaValue MATH = LuaString.valueOf("math");
	static final LuaValue BAND = LuaString.valueOf("band");
	static final LuaValue RESIZE = LuaString.valueOf("resize");
	static final LuaValue BOTTOM_LEFT = LuaString.valueOf("BOTTOM_LEFT");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue BOTTOM_RIGHT = LuaString.valueOf("BOTTOM_RIGHT");
	static final LuaValue BOTTOM = LuaString.valueOf("BOTTOM");
	static final LuaValue TOP_LEFT = LuaString.valueOf("TOP_LEFT");
	static final LuaValue TOP_RIGHT = LuaString.valueOf("TOP_RIGHT");
	static final LuaValue TOP = LuaString.valueOf("TOP");
	static final LuaValue LEFT = LuaString.valueOf("LEFT");
	static final LuaValue RIGHT = LuaString.valueOf("RIGHT");
	static final LuaValue NONE = LuaString.valueOf("NONE");

	/**
	 * Corners are tested before edges, so a corner point whose corner flag is off can still return
	 * the edge flag. Example with margin 20 and size {300, 200}: {290, 10} with mask 16 gives
	 * BOTTOM_RIGHT (16). {150, 10} with the same mask gives NONE because BOTTOM (8) is not
	 * enabled.
	 */
	@Override
	public final LuaValue call(LuaValue pos) {
		//define local variables
			LuaValue margin= env.get(THIS).get(RESIZE_MARGIN);
			// size[1] is compared with pos[1] and size[2] with pos[2]. All comparisons are strict,
			// so a point exactly at margin is not in the band.
			LuaValue size= env.get(THIS).get(SIZE);
			// Read fresh on every call, so a change to this.resizableRegions applies on the next
			// mouse event.
			LuaValue regions= env.get(THIS).get(RESIZABLE_REGIONS);

		//if (pos[2] < margin) then
		if (pos.get(TWO).lt_b(margin)) {
			// if (pos[1] < margin) then
			if (pos.get(ONE).lt_b(margin)) {
				// if (xjet.math.band(regions, resize.BOTTOM_LEFT) > 0) then
				if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
						env.get(RESIZE).get(BOTTOM_LEFT)))) {
					// return resize.BOTTOM_LEFT
					return env.get(RESIZE).get(BOTTOM_LEFT);
				}
			}

			// if (pos[1] > (size[1] - margin)) then
			if ((size.get(ONE).sub(margin)).lt_b(pos.get(ONE))) {
				// if (xjet.math.band(regions, resize.BOTTOM_RIGHT) > 0) then
				if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
						env.get(RESIZE).get(BOTTOM_RIGHT)))) {
					// return resize.BOTTOM_RIGHT
					return env.get(RESIZE).get(BOTTOM_RIGHT);
				}
			}

			// if (xjet.math.band(regions, resize.BOTTOM) > 0) then
			if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
					env.get(RESIZE).get(BOTTOM)))) {
				// return resize.BOTTOM
				return env.get(RESIZE).get(BOTTOM);
			}

		//if (pos[2] > (size[2] - margin)) then
		} else if ((size.get(TWO).sub(margin)).lt_b(pos.get(TWO))) {
			// if (pos[1] < margin) then
			if (pos.get(ONE).lt_b(margin)) {
				// if (xjet.math.band(regions, resize.TOP_LEFT) > 0) then
				if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
						env.get(RESIZE).get(TOP_LEFT)))) {
					// then return resize.TOP_LEFT
					return env.get(RESIZE).get(TOP_LEFT);
				}
			}
			
			// if (pos[1] > (size[1] - margin)) then
			if ((size.get(ONE).sub(margin)).lt_b(pos.get(ONE))) {
				// if (xjet.math.band(regions, resize.TOP_RIGHT) > 0) then
				if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
						env.get(RESIZE).get(TOP_RIGHT)))) {
					// then return resize.TOP_RIGHT
					return env.get(RESIZE).get(TOP_RIGHT);
				}
			}

			// if (xjet.math.band(regions, resize.TOP) > 0) then
			if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
					env.get(RESIZE).get(TOP)))) {
				// return resize.TOP
				return env.get(RESIZE).get(TOP);
			}

		} else {
			// if (pos[1] < margin) then
			if (pos.get(ONE).lt_b(margin)) {
				// if (xjet.math.band(regions, resize.LEFT) > 0) then
				if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
						env.get(RESIZE).get(LEFT)))) {
					//return resize.LEFT
					return env.get(RESIZE).get(LEFT);
				}

			// elseif (pos[1] > (size[1] - margin)) then
			} else if ((size.get(ONE).sub(margin)).lt_b(pos.get(ONE))) {
				// if (xjet.math.band(regions, resize.RIGHT) > 0) then
				if (ZERO.lt_b(env.get(XJET).get(MATH).get(BAND).call(regions,
						env.get(RESIZE).get(RIGHT)))) {
					// return resize.RIGHT
					return env.get(RESIZE).get(RIGHT);
				}
			}
		}

		//return resize.NONE
		return env.get(RESIZE).get(NONE);
	}
}
