/*
 * Builds a confirmation dialog definition inside the Lua table held in env. It makes a template by
 * calling ui.internalDialog, copies the confirmPanel colors from uidefs, marks the dialog modal,
 * and builds a title label, a horizontal line, a message text area and Yes and No push buttons,
 * which it stores under components. It then installs setPosition, which lays those components out
 * from a position table, and setMessage, which writes into the message area. The closures look up
 * env.this each time they run, so they act on whatever object that key names at call time.
 * initupvalue1 must store env before onInvoke runs, or the first env.get throws a
 * NullPointerException.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_confirmDialog extends VarArgFunction {
   /**
    * Lua table that every step reads from and writes into; each closure built in onInvoke copies
    * this reference when it is constructed, so a later initupvalue1 call does not reach closures
    * that already exist.
    */
   LuaValue env;
   /**
    * Lua string keys and values are built once in the static block, so each table lookup reuses
    * the same LuaValue instead of making a new string per call.
    */
   static final LuaValue STR_UI;
   static final LuaValue STR_INTERNAL_DIALOG;
   static final LuaValue STR_TEMPLATE;
   static final LuaValue STR_MESSAGE;
   static final LuaValue EMPTY;
   static final LuaValue STR_UIDEFS;
   static final LuaValue STR_CONFIRM_PANEL;
   static final LuaValue STR_FG_COLOR;
   static final LuaValue STR_BG_COLOR;
   static final LuaValue STR_MODAL;
   static final LuaValue STR_LABEL;
   static final LuaValue STR_FONTS;
   static final LuaValue STR_LARGE;
   static final LuaValue STR_FONT;
   static final LuaValue STR_TEXT;
   static final LuaValue STR_CONFIRMATION;
   static final LuaValue STR_TITLE;
   static final LuaValue STR_HLINE;
   static final LuaValue STR_LINE;
   static final LuaValue STR_TEXT_AREA;
   static final LuaValue STR_MESSAGE_AREA;
   static final LuaValue STR_PUSH_BUTTON;
   static final LuaValue STR_YES;
   static final LuaValue STR_ON_CLICKED;
   static final LuaValue STR_YES_BUTTON;
   static final LuaValue STR_NO;
   static final LuaValue STR_NO_BUTTON;
   static final LuaValue STR_COMPONENTS;
   static final LuaValue STR_SET_POSITION;
   static final LuaValue STR_SET_MESSAGE;
   static final LuaValue STR_THIS;
   static final LuaValue STR_PARENT;
   static final LuaValue STR_FIRE_EVENT;
   static final LuaValue STR_YES_BUTTON_PRESSED;
   static final LuaValue STR_NO_BUTTON_PRESSED;
   static final LuaValue STR_POSITION;
   /**
    * Numeric constants used as array indexes into the position table and as layout offsets and
    * sizes in setPosition.
    */
   static final LuaValue NUM_3;
   static final LuaValue NUM_4;
   static final LuaValue NUM_5;
   static final LuaValue NUM_10;
   static final LuaValue NUM_20;
   static final LuaValue NUM_30;
   static final LuaValue NUM_35;
   static final LuaValue NUM_40;
   static final LuaValue NUM_50;
   static final LuaValue NUM_100;
   static final LuaValue NUM_200;
   static final LuaValue NUM_210;
   static final LuaValue NUM_420;

   /**
    * Reads none of its arguments; all input comes from env, and it returns no values.
    */
   public final Varargs onInvoke(Varargs args) {
      args = args.subargs(1);
      LuaValue ui = this.env.get(STR_UI);
      LuaValue internalDialog = ui.get(STR_INTERNAL_DIALOG);
      // An empty options table is passed, so internalDialog receives no settings; its result
      // becomes the template entry.
      LuaValue options = LuaValue.tableOf(0, 0);
      LuaValue template = internalDialog.call(options);
      this.env.set(STR_TEMPLATE, template);
      // message starts as the empty string; setMessage below writes to messageArea.text and leaves
      // this entry as it is.
      this.env.set(STR_MESSAGE, EMPTY);
      LuaValue uidefs = this.env.get(STR_UIDEFS);
      LuaValue confirmPanelUidefs = uidefs.get(STR_CONFIRM_PANEL);
      LuaValue fgColor = confirmPanelUidefs.get(STR_FG_COLOR);
      this.env.set(STR_FG_COLOR, fgColor);
      // uidefs and confirmPanel are fetched again from env for each property rather than cached,
      // so each read sees env's current entries; if either is nil, indexing it raises a Lua error.
      uidefs = this.env.get(STR_UIDEFS);
      confirmPanelUidefs = uidefs.get(STR_CONFIRM_PANEL);
      LuaValue bgColor = confirmPanelUidefs.get(STR_BG_COLOR);
      this.env.set(STR_BG_COLOR, bgColor);
      this.env.set(STR_MODAL, LuaValue.TRUE);
      // Presized with hash room for exactly the five entries added below: title, line,
      // messageArea, yesButton and noButton.
      LuaValue components = LuaValue.tableOf(0, 5);
      ui = this.env.get(STR_UI);
      LuaValue label = ui.get(STR_LABEL);
      // Title label options: the large font from uidefs.fonts and the fixed text "Confirmation".
      options = LuaValue.tableOf(0, 2);
      uidefs = this.env.get(STR_UIDEFS);
      LuaValue fonts = uidefs.get(STR_FONTS);
      LuaValue largeFont = fonts.get(STR_LARGE);
      options.set(STR_FONT, largeFont);
      options.set(STR_TEXT, STR_CONFIRMATION);
      LuaValue title = label.call(options);
      components.set(STR_TITLE, title);
      ui = this.env.get(STR_UI);
      LuaValue hline = ui.get(STR_HLINE);
      options = LuaValue.tableOf(0, 0);
      LuaValue line = hline.call(options);
      components.set(STR_LINE, line);
      ui = this.env.get(STR_UI);
      LuaValue textArea = ui.get(STR_TEXT_AREA);
      options = LuaValue.tableOf(0, 0);
      LuaValue messageArea = textArea.call(options);
      components.set(STR_MESSAGE_AREA, messageArea);
      ui = this.env.get(STR_UI);
      LuaValue pushButton = ui.get(STR_PUSH_BUTTON);
      options = LuaValue.tableOf(0, 2);
      options.set(STR_TEXT, STR_YES);
      // Yes click handler; at click time it resolves env.this, then its _parent, and calls
      // _parent.fireEvent with only "yesButtonPressed", passing no self argument.
      LuaValue onClicked = new ZeroArgFunction() {
         LuaValue env;

         {
            this.env = ui_confirmDialog.this.env;
         }

         public LuaValue call() {
            LuaValue self = this.env.get(STR_THIS);
            LuaValue parent = self.get(STR_PARENT);
            LuaValue fireEvent = parent.get(STR_FIRE_EVENT);
            fireEvent.call(STR_YES_BUTTON_PRESSED);
            return LuaValue.NONE;
         }
      };
      options.set(STR_ON_CLICKED, onClicked);
      LuaValue yesButton = pushButton.call(options);
      components.set(STR_YES_BUTTON, yesButton);
      ui = this.env.get(STR_UI);
      pushButton = ui.get(STR_PUSH_BUTTON);
      options = LuaValue.tableOf(0, 2);
      options.set(STR_TEXT, STR_NO);
      // Same as the Yes handler, but fires "noButtonPressed".
      onClicked = new ZeroArgFunction() {
         LuaValue env;

         {
            this.env = ui_confirmDialog.this.env;
         }

         public LuaValue call() {
            LuaValue self = this.env.get(STR_THIS);
            LuaValue parent = self.get(STR_PARENT);
            LuaValue fireEvent = parent.get(STR_FIRE_EVENT);
            fireEvent.call(STR_NO_BUTTON_PRESSED);
            return LuaValue.NONE;
         }
      };
      options.set(STR_ON_CLICKED, onClicked);
      LuaValue noButton = pushButton.call(options);
      components.set(STR_NO_BUTTON, noButton);
      // components is published to env only after all five parts exist.
      this.env.set(STR_COMPONENTS, components);
      // setPosition reads position[3] as width W and position[4] as height H and ignores indexes 1
      // and 2; each part gets an {x, y, width, height} array. It fetches each part straight from
      // env.this by key, not through components, so env.this must carry title, line, messageArea,
      // yesButton and noButton.
      LuaValue setPosition = new OneArgFunction() {
         LuaValue env;

         {
            this.env = ui_confirmDialog.this.env;
         }

         public LuaValue call(LuaValue position) {
            LuaValue self = this.env.get(STR_THIS);
            LuaValue title = self.get(STR_TITLE);
            // Fresh four-slot array; rawset fills it without going through any metatable.
            LuaValue rawPosition = LuaValue.tableOf(4, 0);
            // Title: {10, H-35, W-20, 30}; with W=600 and H=300 this is {10, 265, 580, 30}.
            LuaValue x = ui_confirmDialog.NUM_10;
            LuaValue y = position.get(ui_confirmDialog.NUM_4);
            y = y.sub(ui_confirmDialog.NUM_35);
            LuaValue width = position.get(ui_confirmDialog.NUM_3);
            width = width.sub(ui_confirmDialog.NUM_20);
            LuaValue height = ui_confirmDialog.NUM_30;
            rawPosition.rawset(1, x);
            rawPosition.rawset(2, y);
            rawPosition.rawset(3, width);
            rawPosition.rawset(4, height);
            title.set(STR_POSITION, rawPosition);
            self = this.env.get(STR_THIS);
            LuaValue line = self.get(STR_LINE);
            rawPosition = LuaValue.tableOf(4, 0);
            // Line: {5, H-40, W-10, 5}; with W=600 and H=300 this is {5, 260, 590, 5}.
            x = ui_confirmDialog.NUM_5;
            y = position.get(ui_confirmDialog.NUM_4);
            y = y.sub(ui_confirmDialog.NUM_40);
            width = position.get(ui_confirmDialog.NUM_3);
            width = width.sub(ui_confirmDialog.NUM_10);
            height = ui_confirmDialog.NUM_5;
            rawPosition.rawset(1, x);
            rawPosition.rawset(2, y);
            rawPosition.rawset(3, width);
            rawPosition.rawset(4, height);
            line.set(STR_POSITION, rawPosition);
            self = this.env.get(STR_THIS);
            LuaValue messageArea = self.get(STR_MESSAGE_AREA);
            rawPosition = LuaValue.tableOf(4, 0);
            // Message area: {10, 50, W-10, H-100}; with W=600 and H=300 this is {10, 50, 590,
            // 200}. Nothing is clamped, so an H below 100 gives a negative height.
            x = ui_confirmDialog.NUM_10;
            y = ui_confirmDialog.NUM_50;
            width = position.get(ui_confirmDialog.NUM_3);
            width = width.sub(ui_confirmDialog.NUM_10);
            height = position.get(ui_confirmDialog.NUM_4);
            height = height.sub(ui_confirmDialog.NUM_100);
            rawPosition.rawset(1, x);
            rawPosition.rawset(2, y);
            rawPosition.rawset(3, width);
            rawPosition.rawset(4, height);
            messageArea.set(STR_POSITION, rawPosition);
            self = this.env.get(STR_THIS);
            LuaValue yesButton = self.get(STR_YES_BUTTON);
            rawPosition = LuaValue.tableOf(4, 0);
            // The two 200-wide buttons share y=10. Yes sits at x=W-420 and No at x=W-210, which
            // leaves a 10-unit gap between them and a 10-unit margin on the right: with W=600, Yes
            // spans 180 to 380 and No spans 390 to 590.
            x = position.get(ui_confirmDialog.NUM_3);
            x = x.sub(ui_confirmDialog.NUM_420);
            y = ui_confirmDialog.NUM_10;
            width = ui_confirmDialog.NUM_200;
            height = ui_confirmDialog.NUM_30;
            rawPosition.rawset(1, x);
            rawPosition.rawset(2, y);
            rawPosition.rawset(3, width);
            rawPosition.rawset(4, height);
            yesButton.set(STR_POSITION, rawPosition);
            self = this.env.get(STR_THIS);
            LuaValue noButton = self.get(STR_NO_BUTTON);
            rawPosition = LuaValue.tableOf(4, 0);
            x = position.get(ui_confirmDialog.NUM_3);
            x = x.sub(ui_confirmDialog.NUM_210);
            y = ui_confirmDialog.NUM_10;
            width = ui_confirmDialog.NUM_200;
            height = ui_confirmDialog.NUM_30;
            rawPosition.rawset(1, x);
            rawPosition.rawset(2, y);
            rawPosition.rawset(3, width);
            rawPosition.rawset(4, height);
            noButton.set(STR_POSITION, rawPosition);
            return LuaValue.NONE;
         }
      };
      this.env.set(STR_SET_POSITION, setPosition);
      // setMessage replaces messageArea.text on the current env.this with the argument as given,
      // including nil.
      LuaValue setMessage = new OneArgFunction() {
         LuaValue env;

         {
            this.env = ui_confirmDialog.this.env;
         }

         public LuaValue call(LuaValue message) {
            LuaValue self = this.env.get(STR_THIS);
            LuaValue messageArea = self.get(STR_MESSAGE_AREA);
            messageArea.set(STR_TEXT, message);
            return LuaValue.NONE;
         }
      };
      this.env.set(STR_SET_MESSAGE, setMessage);
      return LuaValue.NONE;
   }

   /**
    * Must be called before onInvoke, because onInvoke and every closure it creates read env.
    */
   public final void initupvalue1(LuaValue env) {
      this.env = env;
   }

   static {
      // Key and text constants; the values 3 and 4 below are used as array indexes, not sizes.
      STR_UI = LuaString.valueOf("ui");
      STR_INTERNAL_DIALOG = LuaString.valueOf("internalDialog");
      STR_TEMPLATE = LuaString.valueOf("template");
      STR_MESSAGE = LuaString.valueOf("message");
      EMPTY = LuaString.valueOf("");
      STR_UIDEFS = LuaString.valueOf("uidefs");
      STR_CONFIRM_PANEL = LuaString.valueOf("confirmPanel");
      STR_FG_COLOR = LuaString.valueOf("fgColor");
      STR_BG_COLOR = LuaString.valueOf("bgColor");
      STR_MODAL = LuaString.valueOf("modal");
      STR_LABEL = LuaString.valueOf("label");
      STR_FONTS = LuaString.valueOf("fonts");
      STR_LARGE = LuaString.valueOf("large");
      STR_FONT = LuaString.valueOf("font");
      STR_TEXT = LuaString.valueOf("text");
      STR_CONFIRMATION = LuaString.valueOf("Confirmation");
      STR_TITLE = LuaString.valueOf("title");
      STR_HLINE = LuaString.valueOf("hline");
      STR_LINE = LuaString.valueOf("line");
      STR_TEXT_AREA = LuaString.valueOf("textArea");
      STR_MESSAGE_AREA = LuaString.valueOf("messageArea");
      STR_PUSH_BUTTON = LuaString.valueOf("pushButton");
      STR_YES = LuaString.valueOf("Yes");
      STR_ON_CLICKED = LuaString.valueOf("onClicked");
      STR_YES_BUTTON = LuaString.valueOf("yesButton");
      STR_NO = LuaString.valueOf("No");
      STR_NO_BUTTON = LuaString.valueOf("noButton");
      STR_COMPONENTS = LuaString.valueOf("components");
      STR_SET_POSITION = LuaString.valueOf("setPosition");
      STR_SET_MESSAGE = LuaString.valueOf("setMessage");
      STR_THIS = LuaString.valueOf("this");
      STR_PARENT = LuaString.valueOf("_parent");
      STR_FIRE_EVENT = LuaString.valueOf("fireEvent");
      STR_YES_BUTTON_PRESSED = LuaString.valueOf("yesButtonPressed");
      STR_NO_BUTTON_PRESSED = LuaString.valueOf("noButtonPressed");
      STR_POSITION = LuaString.valueOf("position");
      NUM_3 = LuaValue.valueOf(3);
      NUM_4 = LuaValue.valueOf(4);
      NUM_5 = LuaValue.valueOf(5);
      NUM_10 = LuaValue.valueOf(10);
      NUM_20 = LuaValue.valueOf(20);
      NUM_30 = LuaValue.valueOf(30);
      NUM_35 = LuaValue.valueOf(35);
      NUM_40 = LuaValue.valueOf(40);
      NUM_50 = LuaValue.valueOf(50);
      NUM_100 = LuaValue.valueOf(100);
      NUM_200 = LuaValue.valueOf(200);
      NUM_210 = LuaValue.valueOf(210);
      NUM_420 = LuaValue.valueOf(420);
   }
}
