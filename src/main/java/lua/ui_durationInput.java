/*
 * Defines a duration entry field in env, built on a template from ui.textInput. It starts value at
 * 0 and editing at false and installs four functions that look each other up through env when they
 * run, so replacing env.updateText changes what the others call. setValue and onEditing change
 * state and then call updateText, which formats value with xjet.math.formatDuration into
 * this.text. onEditing also parses the text back into value with xjet.math.parseDuration when
 * editing ends. postInit refreshes the text and copies it into this.input.text.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

public class ui_durationInput extends VarArgFunction {
  /**
   * Lua table shared by all four closures; each closure copies the reference when it is built.
   */
  LuaValue env;
  
  static final LuaValue STR_UI;
  
  static final LuaValue STR_TEXT_INPUT;
  
  static final LuaValue STR_TEMPLATE;
  
  static final LuaValue STR_VALUE;
  
  static final LuaValue NUM_0;
  
  static final LuaValue STR_EDITING;
  
  static final LuaValue STR_SET_VALUE;
  
  static final LuaValue STR_ON_EDITING;
  
  static final LuaValue STR_UPDATE_TEXT;
  
  static final LuaValue STR_POST_INIT;
  
  static final LuaValue STR_THIS;
  
  static final LuaValue STR_FIRE_EVENT;
  
  static final LuaValue STR_VALUE_CHANGED;
  
  static final LuaValue STR_XJET;
  
  static final LuaValue STR_MATH;
  
  static final LuaValue STR_PARSE_DURATION;
  
  static final LuaValue STR_TEXT;
  
  static final LuaValue STR_FORMAT_DURATION;
  
  static final LuaValue EMPTY;
  
  static final LuaValue STR_INPUT;
  
  public final Varargs onInvoke(Varargs args) {
    args = args.subargs(1);
    LuaValue ui=this.env.get(STR_UI);
    LuaValue textInput=ui.get(STR_TEXT_INPUT);
    LuaValue options=LuaValue.tableOf(0, 0);
    LuaValue template=textInput.call(options);
    this.env.set(STR_TEMPLATE, template);
    this.env.set(STR_VALUE, NUM_0);
    this.env.set(STR_EDITING, LuaValue.FALSE);
    // setValue compares with Lua equality (eq_b), so passing the current value does nothing and
    // fires no event. Otherwise it stores the value, refreshes the text, and only then fires
    // valueChanged, so listeners see the updated text; for example, going from 0 to 90 updates
    // text first and then fires (valueChanged, 90).
    LuaValue setValue=new OneArgFunction(){
        LuaValue env;
        
        {
          this.env = ui_durationInput.this.env;
        }
        
        public LuaValue call(LuaValue value){
          LuaValue self=this.env.get(ui_durationInput.STR_THIS);
          LuaValue current=self.get(ui_durationInput.STR_VALUE);
          boolean unchanged=current.eq_b(value);
          if (!unchanged) {
            self=this.env.get(ui_durationInput.STR_THIS);
            self.set(ui_durationInput.STR_VALUE, value);
            LuaValue updateText=this.env.get(ui_durationInput.STR_UPDATE_TEXT);
            updateText.call();
            self=this.env.get(ui_durationInput.STR_THIS);
            LuaValue fireEvent=self.get(ui_durationInput.STR_FIRE_EVENT);
            fireEvent.call(ui_durationInput.STR_VALUE_CHANGED, value);
          } 
          return LuaValue.NONE;
        }
      };
    this.env.set(STR_SET_VALUE, setValue);
    // onEditing only acts when the flag actually changes; a repeated call with the same flag
    // returns at once.
    LuaValue onEditing=new OneArgFunction(){
        LuaValue env;
        
        {
          this.env = ui_durationInput.this.env;
        }
        
        public LuaValue call(LuaValue editing){
          LuaValue self=this.env.get(ui_durationInput.STR_THIS);
          LuaValue current=self.get(ui_durationInput.STR_EDITING);
          boolean unchanged=current.eq_b(editing);
          if (!unchanged) {
            self=this.env.get(ui_durationInput.STR_THIS);
            self.set(ui_durationInput.STR_EDITING, editing);
            // leaving edit mode: parse the typed text back into the value
            if (!editing.toboolean()) {
              // The parsed result goes straight into value without going through setValue, so
              // ending an edit fires no valueChanged event and does no equality check.
              LuaValue math=this.env.get(ui_durationInput.STR_XJET);
              math=math.get(ui_durationInput.STR_MATH);
              LuaValue parseDuration=math.get(ui_durationInput.STR_PARSE_DURATION);
              self=this.env.get(ui_durationInput.STR_THIS);
              LuaValue text=self.get(ui_durationInput.STR_TEXT);
              LuaValue parsed=parseDuration.call(text);
              self=this.env.get(ui_durationInput.STR_THIS);
              self.set(ui_durationInput.STR_VALUE, parsed);
            } 
            // Runs on both entering and leaving edit mode; after a parse it shows the text
            // reformatted from the parsed value.
            LuaValue updateText=this.env.get(ui_durationInput.STR_UPDATE_TEXT);
            updateText.call();
          } 
          return LuaValue.NONE;
        }
      };
    this.env.set(STR_ON_EDITING, onEditing);
    LuaValue updateText=new ZeroArgFunction(){
        LuaValue env;
        
        {
          this.env = ui_durationInput.this.env;
        }
        
        // The formatted string is computed before the editing flag is checked, and formatDuration
        // always receives the value followed by two false arguments.
        public LuaValue call(){
          LuaValue math=this.env.get(ui_durationInput.STR_XJET);
          math=math.get(ui_durationInput.STR_MATH);
          LuaValue formatDuration=math.get(ui_durationInput.STR_FORMAT_DURATION);
          LuaValue self=this.env.get(ui_durationInput.STR_THIS);
          LuaValue value=self.get(ui_durationInput.STR_VALUE);
          LuaValue formatted=formatDuration.call(value, LuaValue.FALSE, LuaValue.FALSE);
          self=this.env.get(ui_durationInput.STR_THIS);
          LuaValue editing=self.get(ui_durationInput.STR_EDITING);
          // Outside editing, the formatted result is stored as is, even when it is nil or false.
          if (!editing.toboolean()) {
            self=this.env.get(ui_durationInput.STR_THIS);
            self.set(ui_durationInput.STR_TEXT, formatted);
          } else {
            self=this.env.get(ui_durationInput.STR_THIS);
            // The value is read again from this, so the zero test uses the stored value rather
            // than the one passed to formatDuration.
            value=this.env.get(ui_durationInput.STR_THIS);
            value=value.get(ui_durationInput.STR_VALUE);
            // while editing, a zero or unformattable value shows as empty text
            LuaValue text;
            if (value.eq_b(ui_durationInput.NUM_0) || !formatted.toboolean()) {
              text=ui_durationInput.EMPTY;
            } else {
              text=formatted;
            } 
            self.set(ui_durationInput.STR_TEXT, text);
          } 
          return LuaValue.NONE;
        }
      };
    this.env.set(STR_UPDATE_TEXT, updateText);
    LuaValue postInit=new ZeroArgFunction(){
        LuaValue env;
        
        {
          this.env = ui_durationInput.this.env;
        }
        
        // updateText must run first so that this.text is current before it is copied into
        // this.input.text.
        public LuaValue call(){
          LuaValue updateText=this.env.get(ui_durationInput.STR_UPDATE_TEXT);
          updateText.call();
          LuaValue self=this.env.get(ui_durationInput.STR_THIS);
          LuaValue input=self.get(ui_durationInput.STR_INPUT);
          LuaValue text=this.env.get(ui_durationInput.STR_THIS);
          text=text.get(ui_durationInput.STR_TEXT);
          input.set(ui_durationInput.STR_TEXT, text);
          return LuaValue.NONE;
        }
      };
    this.env.set(STR_POST_INIT, postInit);
    return LuaValue.NONE;
  }
  
  /**
   * Must be called before onInvoke; the closures capture env when they are built.
   */
  public final void initupvalue1(LuaValue env) {
    this.env = env;
  }
  
  static {
    STR_UI = LuaString.valueOf("ui");
    STR_TEXT_INPUT = LuaString.valueOf("textInput");
    STR_TEMPLATE = LuaString.valueOf("template");
    STR_VALUE = LuaString.valueOf("value");
    NUM_0 = LuaValue.valueOf(0);
    STR_EDITING = LuaString.valueOf("editing");
    STR_SET_VALUE = LuaString.valueOf("setValue");
    STR_ON_EDITING = LuaString.valueOf("onEditing");
    STR_UPDATE_TEXT = LuaString.valueOf("updateText");
    STR_POST_INIT = LuaString.valueOf("postInit");
    STR_THIS = LuaString.valueOf("this");
    STR_FIRE_EVENT = LuaString.valueOf("fireEvent");
    STR_VALUE_CHANGED = LuaString.valueOf("valueChanged");
    STR_XJET = LuaString.valueOf("xjet");
    STR_MATH = LuaString.valueOf("math");
    STR_PARSE_DURATION = LuaString.valueOf("parseDuration");
    STR_TEXT = LuaString.valueOf("text");
    STR_FORMAT_DURATION = LuaString.valueOf("formatDuration");
    EMPTY = LuaString.valueOf("");
    STR_INPUT = LuaString.valueOf("input");
  }
}
