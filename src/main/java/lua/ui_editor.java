/*
 * Sets up a text editor component in env: it stores a fully qualified Java class name under class,
 * marks the component as a child component, and sets its cursor to uidefs.cursors.text.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_editor extends VarArgFunction {
   LuaValue env;
   static final LuaValue STR_CLASS;
   static final LuaValue STR_BASE_TEXT_EDITOR;
   static final LuaValue STR_IS_CHILD_COMPONENT;
   static final LuaValue STR_UIDEFS;
   static final LuaValue STR_CURSORS;
   static final LuaValue STR_TEXT;
   static final LuaValue STR_CURSOR;

   /**
    * Reads no arguments; if uidefs or cursors is missing, indexing nil raises a Lua error.
    */
   public final Varargs onInvoke(Varargs args) {
      args = args.subargs(1);
      this.env.set(STR_CLASS, STR_BASE_TEXT_EDITOR);
      this.env.set(STR_IS_CHILD_COMPONENT, LuaValue.TRUE);
      LuaValue uidefs = this.env.get(STR_UIDEFS);
      LuaValue cursors = uidefs.get(STR_CURSORS);
      LuaValue text = cursors.get(STR_TEXT);
      this.env.set(STR_CURSOR, text);
      return LuaValue.NONE;
   }

   /**
    * Must be called before onInvoke, which dereferences env.
    */
   public final void initupvalue1(LuaValue env) {
      this.env = env;
   }

   static {
      STR_CLASS = LuaString.valueOf("class");
      STR_BASE_TEXT_EDITOR = LuaString.valueOf("com.alnoro.xjet.comp.ui.BaseTextEditor");
      STR_IS_CHILD_COMPONENT = LuaString.valueOf("isChildComponent");
      STR_UIDEFS = LuaString.valueOf("uidefs");
      STR_CURSORS = LuaString.valueOf("cursors");
      STR_TEXT = LuaString.valueOf("text");
      STR_CURSOR = LuaString.valueOf("cursor");
   }
}
