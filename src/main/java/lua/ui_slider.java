/*
 * Builds a slider component: when invoked, it fills env with default state and copies the colours
 * and font from uidefs.slider and the cursor from uidefs.cursors.handle. It then installs the
 * draw, input and setValue handlers. Each handler is a separate function object given this same
 * env, so they all share one table of state. initupvalue1 must supply env before the first
 * invocation, because onInvoke writes into it straight away. The handlers read their state through
 * env's "this" entry, while this setup writes its fields directly onto env.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_slider extends VarArgFunction {
 static final LuaValue CLASS_KEY = LuaString.valueOf("class");
 static final LuaValue BASE_TEXT_COMPONENT_CLASS = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTextComponent");
 static final LuaValue FOCUS_INDEX_KEY = LuaString.valueOf("focusIndex");
 static final LuaValue DEFAULT_FOCUS_INDEX = LuaValue.valueOf(1);
 static final LuaValue IS_CHILD_COMPONENT_KEY = LuaString.valueOf("isChildComponent");
 static final LuaValue VALUE_KEY = LuaString.valueOf("value");
 static final LuaValue DEFAULT_VALUE = LuaValue.valueOf(0.5);
 static final LuaValue HIGHLIGHT_KEY = LuaString.valueOf("highlight");
 static final LuaValue UIDEFS_KEY = LuaString.valueOf("uidefs");
 static final LuaValue SLIDER_KEY = LuaString.valueOf("slider");
 static final LuaValue FG_COLOR_KEY = LuaString.valueOf("fgColor");
 static final LuaValue BG_COLOR_KEY = LuaString.valueOf("bgColor");
 static final LuaValue DISABLED_FG_COLOR_KEY = LuaString.valueOf("disabledFgColor");
 static final LuaValue DISABLED_BG_COLOR_KEY = LuaString.valueOf("disabledBgColor");
 static final LuaValue FOCUS_COLOR_KEY = LuaString.valueOf("focusColor");
 static final LuaValue TEXT_COLOR_KEY = LuaString.valueOf("textColor");
 static final LuaValue DISABLED_TEXT_COLOR_KEY = LuaString.valueOf("disabledTextColor");
 static final LuaValue KEYBOARD_INCREMENT_KEY = LuaString.valueOf("keyboardIncrement");
 static final LuaValue DEFAULT_KEYBOARD_INCREMENT = LuaValue.valueOf(0.1);
 static final LuaValue SNAP_KEY = LuaString.valueOf("snap");
 static final LuaValue DEFAULT_SNAP = LuaValue.valueOf(0.001);
 static final LuaValue CURSORS_KEY = LuaString.valueOf("cursors");
 static final LuaValue HANDLE_KEY = LuaString.valueOf("handle");
 static final LuaValue CURSOR_KEY = LuaString.valueOf("cursor");
 static final LuaValue LABELS_KEY = LuaString.valueOf("labels");
 static final LuaValue FONT_KEY = LuaString.valueOf("font");
 static final LuaValue DRAW_KEY = LuaString.valueOf("draw");
 static final LuaValue ON_MOUSE_ENTERED_KEY = LuaString.valueOf("onMouseEntered");
 static final LuaValue ON_MOUSE_LEFT_KEY = LuaString.valueOf("onMouseLeft");
 static final LuaValue ON_MOUSE_PRESSED_KEY = LuaString.valueOf("onMousePressed");
 static final LuaValue ON_MOUSE_DRAGGED_KEY = LuaString.valueOf("onMouseDragged");
 static final LuaValue ON_MOUSE_RELEASED_KEY = LuaString.valueOf("onMouseReleased");
 static final LuaValue ON_KEY_PRESSED_KEY = LuaString.valueOf("onKeyPressed");
 static final LuaValue SET_VALUE_KEY = LuaString.valueOf("setValue");
 LuaValue env;
 public final Varargs onInvoke(Varargs args) {
  args = args.subargs(1);
  env.set(CLASS_KEY, BASE_TEXT_COMPONENT_CLASS);
  env.set(FOCUS_INDEX_KEY, DEFAULT_FOCUS_INDEX);
  env.set(IS_CHILD_COMPONENT_KEY, LuaValue.TRUE);
  // The value starts at 0.5, which puts the knob in the middle of the track.
  env.set(VALUE_KEY, DEFAULT_VALUE);
  env.set(HIGHLIGHT_KEY, LuaValue.FALSE);
  env.set(FOCUS_INDEX_KEY, DEFAULT_FOCUS_INDEX);
  // env receives the same values that uidefs.slider holds; for colour tables these are references,
  // so replacing an entry in uidefs afterwards does not change this slider.
  LuaValue value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(FG_COLOR_KEY);
  env.set(FG_COLOR_KEY, value);
  value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(BG_COLOR_KEY);
  env.set(BG_COLOR_KEY, value);
  value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(DISABLED_FG_COLOR_KEY);
  env.set(DISABLED_FG_COLOR_KEY, value);
  value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(DISABLED_BG_COLOR_KEY);
  env.set(DISABLED_BG_COLOR_KEY, value);
  value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(FOCUS_COLOR_KEY);
  env.set(FOCUS_COLOR_KEY, value);
  value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(TEXT_COLOR_KEY);
  env.set(TEXT_COLOR_KEY, value);
  value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(DISABLED_TEXT_COLOR_KEY);
  env.set(DISABLED_TEXT_COLOR_KEY, value);
  // An increment of 0.1 means ten key presses cover the whole range, and a snap of 0.001 quantises
  // dragged values to thousandths.
  env.set(KEYBOARD_INCREMENT_KEY, DEFAULT_KEYBOARD_INCREMENT);
  env.set(SNAP_KEY, DEFAULT_SNAP);
  value = env.get(UIDEFS_KEY);
  value = value.get(CURSORS_KEY);
  value = value.get(HANDLE_KEY);
  env.set(CURSOR_KEY, value);
  // labels starts empty, so draw renders no text until entries are added to this table.
  LuaValue labels = LuaValue.tableOf(0, 0);
  env.set(LABELS_KEY, labels);
  value = env.get(UIDEFS_KEY);
  value = value.get(SLIDER_KEY);
  value = value.get(FONT_KEY);
  env.set(FONT_KEY, value);
  // Each handler keeps env itself rather than copies of its fields, so later changes to the shared
  // state are seen on the next event or redraw.
  ui_slider$draw drawFn = new ui_slider$draw();
  drawFn.env = env;
  env.set(DRAW_KEY, drawFn);
  ui_slider$onMouseEntered mouseEnteredFn = new ui_slider$onMouseEntered();
  mouseEnteredFn.env = env;
  env.set(ON_MOUSE_ENTERED_KEY, mouseEnteredFn);
  ui_slider$onMouseLeft mouseLeftFn = new ui_slider$onMouseLeft();
  mouseLeftFn.env = env;
  env.set(ON_MOUSE_LEFT_KEY, mouseLeftFn);
  ui_slider$onMousePressed mousePressedFn = new ui_slider$onMousePressed();
  mousePressedFn.env = env;
  env.set(ON_MOUSE_PRESSED_KEY, mousePressedFn);
  ui_slider$onMouseDragged mouseDraggedFn = new ui_slider$onMouseDragged();
  mouseDraggedFn.env = env;
  env.set(ON_MOUSE_DRAGGED_KEY, mouseDraggedFn);
  ui_slider$onMouseReleased mouseReleasedFn = new ui_slider$onMouseReleased();
  mouseReleasedFn.env = env;
  env.set(ON_MOUSE_RELEASED_KEY, mouseReleasedFn);
  ui_slider$onKeyPressed keyPressedFn = new ui_slider$onKeyPressed();
  keyPressedFn.env = env;
  env.set(ON_KEY_PRESSED_KEY, keyPressedFn);
  ui_slider$setValue setValueFn = new ui_slider$setValue();
  setValueFn.env = env;
  env.set(SET_VALUE_KEY, setValueFn);
  // Returns no values; the component's state lives entirely in env.
  return LuaValue.NONE;
 }
 /**
  * Supplies the environment that onInvoke fills and hands to every handler; it must be called
  * before the component function is invoked.
  */
 public final void initupvalue1(LuaValue env) {
  this.env = env;
 }
}
