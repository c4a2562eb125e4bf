/*
 * Renders the slider as a rounded track across the full width, a circular knob whose x position
 * follows the value, and a row of text labels below the track. Its state is read through env's
 * "this" entry, and every drawing call goes to a function looked up on env's xjet table at call
 * time. The track uses the background colour and the knob the foreground colour, and both are
 * brightened together while the highlight flag is set.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_slider$draw extends ZeroArgFunction {
 static final LuaValue FOUR = LuaValue.valueOf(4);
 static final LuaValue TEN = LuaValue.valueOf(10);
 static final LuaValue THIS_KEY = LuaString.valueOf("this");
 static final LuaValue SIZE_KEY = LuaString.valueOf("size");
 static final LuaValue ENABLED_KEY = LuaString.valueOf("enabled");
 static final LuaValue FG_COLOR_KEY = LuaString.valueOf("fgColor");
 static final LuaValue DISABLED_FG_COLOR_KEY = LuaString.valueOf("disabledFgColor");
 static final LuaValue BG_COLOR_KEY = LuaString.valueOf("bgColor");
 static final LuaValue DISABLED_BG_COLOR_KEY = LuaString.valueOf("disabledBgColor");
 static final LuaValue TEXT_COLOR_KEY = LuaString.valueOf("textColor");
 static final LuaValue DISABLED_TEXT_COLOR_KEY = LuaString.valueOf("disabledTextColor");
 static final LuaValue TWO = LuaValue.valueOf(2);
 static final LuaValue ONE = LuaValue.valueOf(1);
 static final LuaValue HIGHLIGHT_KEY = LuaString.valueOf("highlight");
 static final LuaValue HIGHLIGHT_SCALE = LuaValue.valueOf(1.2);
 static final LuaValue FOCUSED_KEY = LuaString.valueOf("focused");
 static final LuaValue FOCUS_COLOR_KEY = LuaString.valueOf("focusColor");
 static final LuaValue XJET_KEY = LuaString.valueOf("xjet");
 static final LuaValue FILL_ROUNDED_FRAME_KEY = LuaString.valueOf("fillRoundedFrame");
 static final LuaValue ZERO = LuaValue.valueOf(0);
 static final LuaValue THREE = LuaValue.valueOf(3);
 static final LuaValue DRAW_ROUNDED_FRAME_KEY = LuaString.valueOf("drawRoundedFrame");
 static final LuaValue FILL_CIRCLE_KEY = LuaString.valueOf("fillCircle");
 static final LuaValue VALUE_KEY = LuaString.valueOf("value");
 static final LuaValue TWELVE = LuaValue.valueOf(12);
 static final LuaValue DRAW_CIRCLE_KEY = LuaString.valueOf("drawCircle");
 static final LuaValue LABELS_KEY = LuaString.valueOf("labels");
 static final LuaValue FONT_KEY = LuaString.valueOf("font");
 static final LuaValue ARRAY_SIZE_KEY = LuaString.valueOf("arraySize");
 static final LuaValue IPAIRS_KEY = LuaString.valueOf("ipairs");
 static final LuaValue GET_TEXT_WIDTH_KEY = LuaString.valueOf("getTextWidth");
 static final LuaValue DRAW_TEXT_KEY = LuaString.valueOf("drawText");
 /**
  * Environment table that the constructor assigns; every lookup of "this", "xjet" and "ipairs"
  * goes through it, so it must be set before call runs.
  */
 LuaValue env;
 public final LuaValue call() {
  LuaValue color = LuaValue.NONE;
  LuaValue size = env.get(THIS_KEY);
  size = size.get(SIZE_KEY);
  // Each colour falls back to its disabled variant when the slider is disabled or when the normal
  // entry is nil or false; when disabled, the short-circuit skips reading the normal colour
  // entirely.
  if (!env.get(THIS_KEY).get(ENABLED_KEY).toboolean() || !(color = env.get(THIS_KEY).get(FG_COLOR_KEY)).toboolean()) {
   LuaValue self = env.get(THIS_KEY);
   color = self.get(DISABLED_FG_COLOR_KEY);
  }
  LuaValue fgColor = color;
  if (!env.get(THIS_KEY).get(ENABLED_KEY).toboolean() || !(color = env.get(THIS_KEY).get(BG_COLOR_KEY)).toboolean()) {
   LuaValue self = env.get(THIS_KEY);
   color = self.get(DISABLED_BG_COLOR_KEY);
  }
  LuaValue bgColor = color;
  if (!env.get(THIS_KEY).get(ENABLED_KEY).toboolean() || !(color = env.get(THIS_KEY).get(TEXT_COLOR_KEY)).toboolean()) {
   LuaValue self = env.get(THIS_KEY);
   color = self.get(DISABLED_TEXT_COLOR_KEY);
  }
  LuaValue textColor = color;
  // size is a 1-based pair, with index 1 the width and index 2 the height; a height of 40 gives
  // centerY 20.
  LuaValue centerY = size.get(TWO);
  centerY = centerY.div(TWO);
  LuaValue scale = ONE;
  // The knob's centre travels over the width minus a 4-unit margin on each side, so a width of 200
  // gives 192.
  LuaValue width = size.get(ONE);
  width = width.sub(FOUR.mul(TWO));
  // Highlight multiplies red, green and blue by 1.2 but leaves alpha unchanged, so a channel of
  // 0.5 becomes 0.6.
  if (env.get(THIS_KEY).get(HIGHLIGHT_KEY).toboolean()) {
   scale = HIGHLIGHT_SCALE;
  }
  // This override comes after the enabled checks, so focusColor replaces the knob colour even on a
  // disabled slider.
  if (env.get(THIS_KEY).get(FOCUSED_KEY).toboolean()) {
   fgColor = env.get(THIS_KEY).get(FOCUS_COLOR_KEY);
  }
  // The track is a band 8 high centred on centerY, running from centerY-4 to centerY+4 and from x
  // 0 across the full width with corner radius 4; it is filled first and then outlined in the same
  // colour.
  LuaValue fillRoundedFrame = env.get(XJET_KEY).get(FILL_ROUNDED_FRAME_KEY);
  LuaValue frameY = centerY.sub(FOUR);
  LuaValue frameW = size.get(ONE);
  LuaValue frameH = FOUR.mul(TWO);
  LuaValue frameRadius = FOUR;
  LuaValue bgRed = bgColor.get(ONE).mul(scale);
  LuaValue bgGreen = bgColor.get(TWO).mul(scale);
  LuaValue bgBlue = bgColor.get(THREE).mul(scale);
  LuaValue bgAlpha = bgColor.get(FOUR);
  fillRoundedFrame.invoke(LuaValue.varargsOf(new LuaValue[] { ZERO, frameY, frameW, frameH, frameRadius, bgRed, bgGreen, bgBlue, bgAlpha }));
  LuaValue drawRoundedFrame = env.get(XJET_KEY).get(DRAW_ROUNDED_FRAME_KEY);
  LuaValue frameY2 = centerY.sub(FOUR);
  LuaValue frameW2 = size.get(ONE);
  LuaValue frameH2 = FOUR.mul(TWO);
  LuaValue frameRadius2 = FOUR;
  LuaValue bgRed2 = bgColor.get(ONE).mul(scale);
  LuaValue bgGreen2 = bgColor.get(TWO).mul(scale);
  LuaValue bgBlue2 = bgColor.get(THREE).mul(scale);
  LuaValue bgAlpha2 = bgColor.get(FOUR);
  drawRoundedFrame.invoke(LuaValue.varargsOf(new LuaValue[] { ZERO, frameY2, frameW2, frameH2, frameRadius2, bgRed2, bgGreen2, bgBlue2, bgAlpha2 }));
  LuaValue fillCircle = env.get(XJET_KEY).get(FILL_CIRCLE_KEY);
  // The knob centre is at 4 + width*value, so value 0 gives x 4, value 0.5 on width 200 gives 4 +
  // 192*0.5 = 100, and value 1 gives 196.
  LuaValue knobX = FOUR.add(width.mul(env.get(THIS_KEY).get(VALUE_KEY)));
  LuaValue knobY = centerY;
  LuaValue knobRadius = TEN;
  LuaValue detail = TWELVE;
  LuaValue fgRed = fgColor.get(ONE).mul(scale);
  LuaValue fgGreen = fgColor.get(TWO).mul(scale);
  LuaValue fgBlue = fgColor.get(THREE).mul(scale);
  LuaValue fgAlpha = fgColor.get(FOUR);
  fillCircle.invoke(LuaValue.varargsOf(new LuaValue[] { knobX, knobY, knobRadius, detail, fgRed, fgGreen, fgBlue, fgAlpha }));
  // The outline is drawn after the fill so that it lies on top of it.
  LuaValue drawCircle = env.get(XJET_KEY).get(DRAW_CIRCLE_KEY);
  LuaValue knobX2 = FOUR.add(width.mul(env.get(THIS_KEY).get(VALUE_KEY)));
  LuaValue knobY2 = centerY;
  LuaValue knobRadius2 = TEN;
  LuaValue detail2 = TWELVE;
  LuaValue fgRed2 = fgColor.get(ONE).mul(scale);
  LuaValue fgGreen2 = fgColor.get(TWO).mul(scale);
  LuaValue fgBlue2 = fgColor.get(THREE).mul(scale);
  LuaValue fgAlpha2 = fgColor.get(FOUR);
  drawCircle.invoke(LuaValue.varargsOf(new LuaValue[] { knobX2, knobY2, knobRadius2, detail2, fgRed2, fgGreen2, fgBlue2, fgAlpha2 }));
  LuaValue labels = env.get(THIS_KEY);
  labels = labels.get(LABELS_KEY);
  LuaValue font = env.get(THIS_KEY);
  font = font.get(FONT_KEY);
  LuaValue startX = FOUR;
  // Labels are spread evenly over the usable width. Three labels on width 192 give spacing 96 and
  // anchors at x 4, 100 and 196. A lone label, being the last, is anchored at the end (x 196 on
  // width 200) rather than dividing by zero. An empty table skips the loop.
  LuaValue spacing = size.get(ONE).sub(FOUR.mul(TWO));
  LuaValue gaps = env.get(XJET_KEY).get(ARRAY_SIZE_KEY).call(labels).sub(ONE);
  spacing = spacing.div(gaps.lt_b(ONE) ? ONE : gaps);
  // Runs Lua's generic-for protocol by hand: ipairs returns an iterator, a state and a starting
  // control, and each step passes back the last index until the iterator yields a nil index.
  LuaValue iterFn = env.get(IPAIRS_KEY);
  LuaValue iterState = labels;
  Varargs iterInit = iterFn.invoke(iterState);
  iterFn = iterInit.arg1();
  iterState = iterInit.arg(2);
  LuaValue control = iterInit.arg(3);
  while (true) {
   Varargs next = iterFn.invoke(iterState, control);
   LuaValue index = next.arg1();
   LuaValue label = next.arg(2);
   control = index;
   if (index.isnil()) break;
   LuaValue drawX = spacing.mul(gaps.lt_b(ONE) ? ONE : index.sub(ONE));
   drawX = startX.add(drawX);
   // The label count is read again from xjet.arraySize on every pass and compared with the index
   // to find the last label.
   LuaValue labelCount = env.get(XJET_KEY);
   labelCount = labelCount.get(ARRAY_SIZE_KEY);
   labelCount = labelCount.call(labels);
   // first label is left-aligned, middle ones centered, last one right-aligned
   if (!index.eq_b(labelCount)) {
    // The first label keeps its anchor as its left edge, while each middle label moves left by
    // half its text width, so a label 30 wide anchored at 100 starts at 85.
    if (ONE.lt_b(index)) {
     LuaValue textWidth = env.get(XJET_KEY);
     textWidth = textWidth.get(FONT_KEY);
     textWidth = textWidth.get(GET_TEXT_WIDTH_KEY);
     textWidth = textWidth.call(font, label);
     textWidth = textWidth.div(TWO);
     drawX = drawX.sub(textWidth);
    }
   } else {
    // The last label moves left by its full text width so that it ends at its anchor; a label 20
    // wide anchored at 196 starts at 176.
    LuaValue textWidth = env.get(XJET_KEY);
    textWidth = textWidth.get(FONT_KEY);
    textWidth = textWidth.get(GET_TEXT_WIDTH_KEY);
    textWidth = textWidth.call(font, label);
    drawX = drawX.sub(textWidth);
   }
   LuaValue drawText = env.get(XJET_KEY);
   drawText = drawText.get(DRAW_TEXT_KEY);
   // Labels sit at centerY + 8 + 10, which is y 38 for a height of 40, and unlike the track and
   // knob their colour is not scaled by highlight.
   LuaValue textY = FOUR.mul(TWO);
   textY = centerY.add(textY);
   textY = textY.add(TEN);
   LuaValue textRed = textColor.get(ONE);
   LuaValue textGreen = textColor.get(TWO);
   LuaValue textBlue = textColor.get(THREE);
   LuaValue textAlpha = textColor.get(FOUR);
   drawText.invoke(LuaValue.varargsOf(new LuaValue[] { font, drawX, textY, label, textRed, textGreen, textBlue, textAlpha }));
  }
  return LuaValue.NONE;
 }
}
