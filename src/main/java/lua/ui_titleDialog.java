package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Chunk that builds a dialog with a title label and a content component, plus callbacks that keep
 * them laid out.
 */
public class ui_titleDialog extends VarArgFunction {

	LuaValue env;	

	static final LuaValue UI = LuaString.valueOf("ui");
	static final LuaValue DIALOG = LuaString.valueOf("dialog");
	static final LuaValue TEMPLATE = LuaString.valueOf("template");
	static final LuaValue FILL_OUTLINE = LuaString.valueOf("fillOutline");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue TITLE_DIALOG = LuaString.valueOf("titleDialog");
	static final LuaValue INSETS = LuaString.valueOf("insets");
	static final LuaValue LABEL = LuaString.valueOf("label");
	static final LuaValue FIVE = LuaValue.valueOf(5);
	static final LuaValue TITLE = LuaString.valueOf("title");
	static final LuaValue COMPONENT = LuaString.valueOf("component");
	static final LuaValue CONTENT = LuaString.valueOf("content");
	static final LuaValue SET_TITLE_TEXT = LuaString.valueOf("setTitleText");
	static final LuaValue SET_POSITION = LuaString.valueOf("setPosition");
	static final LuaValue SET_SIZE = LuaString.valueOf("setSize");
	static final LuaValue DO_LAYOUT = LuaString.valueOf("doLayout");
	
	
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		
		LuaValue v, table, cl;
		
		v = env.get(UI);
		v = v.get(DIALOG);
		// Every ui constructor gets a fresh table, so template, title and content never share an
		// options table.
		table = LuaValue.tableOf(0, 0);
		v = v.call(table);
		env.set(TEMPLATE, v);
		
		env.set(FILL_OUTLINE, LuaValue.TRUE);
		
		// doLayout treats insets entries 1 and 3 as horizontal and entries 2 and 4 as vertical.
		v = env.get(UIDEFS);
		v = v.get(TITLE_DIALOG);
		v = v.get(INSETS);
		env.set(INSETS, v);
		
		v = env.get(UI);
		v = v.get(LABEL);
		// The title label's own insets are {5, 5, 5, 5}. The table is sized for its single insets
		// key.
		table = LuaValue.tableOf(0, 1);
		cl = LuaValue.tableOf(4, 0);
		cl.rawset(1, FIVE);
		cl.rawset(2, FIVE);
		cl.rawset(3, FIVE);
		cl.rawset(4, FIVE);
		table.set(INSETS, cl);
		v = v.call(table);
		env.set(TITLE, v);
		
		v = env.get(UI);
		v = v.get(COMPONENT);
		table = LuaValue.tableOf(0, 0);
		v = v.call(table);
		env.set(CONTENT, v);
		
		// Callbacks share env, so they act on whatever env.this is when they are called.
		v = new ui_titleDialog$setTitleText();
		((ui_titleDialog$setTitleText) v).env = env;
		env.set(SET_TITLE_TEXT, v);
		
		v = new ui_titleDialog$setPosition();
		((ui_titleDialog$setPosition) v).env = env;
		env.set(SET_POSITION, v);
		
		v = new ui_titleDialog$setSize();
		((ui_titleDialog$setSize) v).env = env;
		env.set(SET_SIZE, v);
		
		v = new ui_titleDialog$doLayout();
		((ui_titleDialog$doLayout) v).env = env;
		env.set(DO_LAYOUT, v);
		
		return LuaValue.NONE;
	}

	/**
	 * Must be called before onInvoke; a null env makes onInvoke throw a NullPointerException.
	 */
	public final void initupvalue1(LuaValue new_env) {
		env = new_env;
	}
	
}
