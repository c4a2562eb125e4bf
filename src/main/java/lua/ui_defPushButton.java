/*
 * Fills env with a push button definition. It creates a template by calling ui.pushButton with an
 * empty options table, then copies nine style entries (foreground, background, disabled foreground
 * and background, text, disabled text, highlight and focus colors, and the font) from
 * uidefs.defPushButton into env under the same key names. It then sets focusIndex to 100.
 * initupvalue1 must supply env before onInvoke runs.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_defPushButton extends VarArgFunction {
   /**
    * Lua table that receives the template and style entries; set through initupvalue1.
    */
   LuaValue env;
   static final LuaValue STR_UI;
   static final LuaValue STR_PUSH_BUTTON;
   static final LuaValue STR_TEMPLATE;
   static final LuaValue STR_UIDEFS;
   static final LuaValue STR_DEF_PUSH_BUTTON;
   static final LuaValue STR_FG_COLOR;
   static final LuaValue STR_BG_COLOR;
   static final LuaValue STR_DISABLED_FG_COLOR;
   static final LuaValue STR_DISABLED_BG_COLOR;
   static final LuaValue STR_TEXT_COLOR;
   static final LuaValue STR_DISABLED_TEXT_COLOR;
   static final LuaValue STR_HIGHLIGHT_COLOR;
   static final LuaValue STR_FOCUS_COLOR;
   static final LuaValue STR_FONT;
   static final LuaValue STR_FOCUS_INDEX;
   static final LuaValue NUM_100;

   /**
    * Reads none of its arguments and returns no values.
    */
   public final Varargs onInvoke(Varargs args) {
      args = args.subargs(1);
      LuaValue ui = this.env.get(STR_UI);
      LuaValue pushButton = ui.get(STR_PUSH_BUTTON);
      LuaValue options = LuaValue.tableOf(0, 0);
      LuaValue template = pushButton.call(options);
      this.env.set(STR_TEMPLATE, template);
      // uidefs.defPushButton is fetched again before each copy instead of being cached; if uidefs
      // or defPushButton is nil, indexing it raises a Lua error, while a missing style key copies
      // nil.
      LuaValue uidefs = this.env.get(STR_UIDEFS);
      LuaValue defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue fgColor = defPushButton.get(STR_FG_COLOR);
      this.env.set(STR_FG_COLOR, fgColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue bgColor = defPushButton.get(STR_BG_COLOR);
      this.env.set(STR_BG_COLOR, bgColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue disabledFgColor = defPushButton.get(STR_DISABLED_FG_COLOR);
      this.env.set(STR_DISABLED_FG_COLOR, disabledFgColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue disabledBgColor = defPushButton.get(STR_DISABLED_BG_COLOR);
      this.env.set(STR_DISABLED_BG_COLOR, disabledBgColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue textColor = defPushButton.get(STR_TEXT_COLOR);
      this.env.set(STR_TEXT_COLOR, textColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue disabledTextColor = defPushButton.get(STR_DISABLED_TEXT_COLOR);
      this.env.set(STR_DISABLED_TEXT_COLOR, disabledTextColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue highlightColor = defPushButton.get(STR_HIGHLIGHT_COLOR);
      this.env.set(STR_HIGHLIGHT_COLOR, highlightColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue focusColor = defPushButton.get(STR_FOCUS_COLOR);
      this.env.set(STR_FOCUS_COLOR, focusColor);
      uidefs = this.env.get(STR_UIDEFS);
      defPushButton = uidefs.get(STR_DEF_PUSH_BUTTON);
      LuaValue font = defPushButton.get(STR_FONT);
      this.env.set(STR_FONT, font);
      // focusIndex is always the constant 100, not taken from uidefs.
      this.env.set(STR_FOCUS_INDEX, NUM_100);
      return LuaValue.NONE;
   }

   /**
    * Must run before onInvoke, which dereferences env at once.
    */
   public final void initupvalue1(LuaValue env) {
      this.env = env;
   }

   static {
      STR_UI = LuaString.valueOf("ui");
      STR_PUSH_BUTTON = LuaString.valueOf("pushButton");
      STR_TEMPLATE = LuaString.valueOf("template");
      STR_UIDEFS = LuaString.valueOf("uidefs");
      STR_DEF_PUSH_BUTTON = LuaString.valueOf("defPushButton");
      STR_FG_COLOR = LuaString.valueOf("fgColor");
      STR_BG_COLOR = LuaString.valueOf("bgColor");
      STR_DISABLED_FG_COLOR = LuaString.valueOf("disabledFgColor");
      STR_DISABLED_BG_COLOR = LuaString.valueOf("disabledBgColor");
      STR_TEXT_COLOR = LuaString.valueOf("textColor");
      STR_DISABLED_TEXT_COLOR = LuaString.valueOf("disabledTextColor");
      STR_HIGHLIGHT_COLOR = LuaString.valueOf("highlightColor");
      STR_FOCUS_COLOR = LuaString.valueOf("focusColor");
      STR_FONT = LuaString.valueOf("font");
      STR_FOCUS_INDEX = LuaString.valueOf("focusIndex");
      NUM_100 = LuaValue.valueOf(100);
   }
}
