package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Paints the optional background fill, then the optional outline, then the delegate. Each later
 * step draws over the earlier ones.
 */
public class ui_frameTextArea$draw extends ZeroArgFunction {
	
	LuaValue env;
	
	static final LuaValue KEY_THIS = LuaString.valueOf("this");
	static final LuaValue KEY_SIZE = LuaString.valueOf("size");
	static final LuaValue KEY_FG_COLOR = LuaString.valueOf("fgColor");
	static final LuaValue KEY_BG_COLOR = LuaString.valueOf("bgColor");
	static final LuaValue KEY_RADIUS = LuaString.valueOf("radius");
	static final LuaValue KEY_FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue ZERO = LuaValue.valueOf(0);
	static final LuaValue KEY_XJET = LuaString.valueOf("xjet");
	static final LuaValue KEY_FILL_ROUNDED_FRAME = LuaString.valueOf("fillRoundedFrame");
	static final LuaValue ONE = LuaValue.valueOf(1);
	static final LuaValue TWO = LuaValue.valueOf(2);
	static final LuaValue THREE = LuaValue.valueOf(3);
	static final LuaValue FOUR = LuaValue.valueOf(4);
	static final LuaValue KEY_FILL_RECTANGLE = LuaString.valueOf("fillRectangle");
	static final LuaValue KEY_DRAW_OUTLINE = LuaString.valueOf("drawOutline");
	static final LuaValue KEY_DRAW_ROUNDED_FRAME = LuaString.valueOf("drawRoundedFrame");
	static final LuaValue KEY_DRAW_RECTANGLE = LuaString.valueOf("drawRectangle");
	static final LuaValue KEY_UI = LuaString.valueOf("ui");
	static final LuaValue KEY_DRAW_COMPONENT_DELEGATE = LuaString.valueOf("drawComponentDelegate");

	public ui_frameTextArea$draw() {
		super();
	}

	public final LuaValue call() {
		LuaValue $1 = null, $2 = null, $3 = null, $4 = null, $5 = null;
		LuaValue $6 = null, $7 = null, $8 = null, $9 = null, $10 = null;
		LuaValue $11 = null, $12 = null, $13 = null, $14 = null, $15 = null;
		LuaValue $16 = null, $17 = null, $18 = null, $19 = null, $20 = null;
		LuaValue $21 = null, $22 = null, $23 = null, $24 = null;

		// Size, colours and radius are read once, before any drawing call.
		$1 = env.get(KEY_THIS);
		$2 = $1.get(KEY_SIZE);
		$3 = env.get(KEY_THIS);
		$4 = $3.get(KEY_FG_COLOR);
		$5 = env.get(KEY_THIS);
		$6 = $5.get(KEY_BG_COLOR);
		$7 = env.get(KEY_THIS);
		$8 = $7.get(KEY_RADIUS);
		$9 = env.get(KEY_THIS);
		$10 = $9.get(KEY_FILL_OUTLINE);
		// The fill uses bgColor; a nil or false fillOutline skips it.
		if (!$10.toboolean()) {
			;
		} else {
		//	if 0 < rad then
			if (!ZERO.lt_b($8)) {
				// Reached when radius is 0 or negative. A nil radius makes the comparison raise a
				// Lua error.
				$11 = env.get(KEY_XJET);
				$12 = $11.get(KEY_FILL_RECTANGLE);
				$13 = ZERO;
				$14 = ZERO;
				$15 = $2.get(ONE);
				$16 = $2.get(TWO);
				$17 = $6.get(ONE);
				$18 = $6.get(TWO);
				$19 = $6.get(THREE);
				$20 = $6.get(FOUR);
				{
					$12.invoke(
						LuaValue.varargsOf(new LuaValue[] { $13, $14, $15, $16, $17, $18, $19, $20 }));
				}
			} else {
				// The rounded variant takes the radius as its fifth argument. For example, size
				// {200,80} with radius 4 passes (0,0,200,80,4) followed by the four colour
				// components.
				$12 = env.get(KEY_XJET);
				$13 = $12.get(KEY_FILL_ROUNDED_FRAME);
				$14 = ZERO;
				$15 = ZERO;
				$16 = $2.get(ONE);
				$17 = $2.get(TWO);
				$18 = $8;
				$19 = $6.get(ONE);
				$20 = $6.get(TWO);
				$21 = $6.get(THREE);
				$22 = $6.get(FOUR);
				{
					$13.invoke(
						LuaValue.varargsOf(new LuaValue[] { $14, $15, $16, $17, $18, $19, $20, $21, $22 }));
				}
			}
		}
		$11 = env.get(KEY_THIS);
		$12 = $11.get(KEY_DRAW_OUTLINE);
		// The outline uses fgColor, which setColors switches between textColor and
		// disabledTextColor, so it follows the enabled state.
		if (!$12.toboolean()) {
			;
		} else {
		//	if 0 < rad then
			if (!ZERO.lt_b($8)) {
				$13 = env.get(KEY_XJET);
				$14 = $13.get(KEY_DRAW_RECTANGLE);
				$15 = ZERO;
				$16 = ZERO;
				$17 = $2.get(ONE);
				$18 = $2.get(TWO);
				$19 = $4.get(ONE);
				$20 = $4.get(TWO);
				$21 = $4.get(THREE);
				$22 = $4.get(FOUR);
				{
					$14.invoke(
						LuaValue.varargsOf(new LuaValue[] { $15, $16, $17, $18, $19, $20, $21, $22 }));
				}
			} else {
				$14 = env.get(KEY_XJET);
				$15 = $14.get(KEY_DRAW_ROUNDED_FRAME);
				$16 = ZERO;
				$17 = ZERO;
				$18 = $2.get(ONE);
				$19 = $2.get(TWO);
				$20 = $8;
				$21 = $4.get(ONE);
				$22 = $4.get(TWO);
				$23 = $4.get(THREE);
				$24 = $4.get(FOUR);
				{
					$15.invoke(
						LuaValue.varargsOf(new LuaValue[] { $16, $17, $18, $19, $20, $21, $22, $23, $24 }));
				}
			}
		}
		// Runs last so the delegate's output sits above the fill and outline.
		$13 = env.get(KEY_XJET);
		$14 = $13.get(KEY_UI);
		$15 = $14.get(KEY_DRAW_COMPONENT_DELEGATE);
	//	xjet.ui.drawComponentDelegate()
		{
		$15.call();}

		return NONE;
	}

}
