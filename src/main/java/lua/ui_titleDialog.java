/*
 * Lua chunk body that builds a dialog with a title bar. It stores a ui.dialog instance as
 * env.template, sets fillOutline and copies the titleDialog insets from uidefs. It then creates a
 * title label and a plain content component and installs four closures that share env. doLayout
 * reads title, content, size and insets through env.this, so these must be reachable there when it
 * runs. initupvalue1 must supply env before invocation.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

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
		
		LuaValue ui, factory, options, component, uidefs, defs, insets;
		
		ui = env.get(UI);
		factory = ui.get(DIALOG);
		options = LuaValue.tableOf(0, 0);
		component = factory.call(options);
		env.set(TEMPLATE, component);
		
		env.set(FILL_OUTLINE, LuaValue.TRUE);
		
		// A nil uidefs or titleDialog entry raises a Lua error at this lookup.
		uidefs = env.get(UIDEFS);
		defs = uidefs.get(TITLE_DIALOG);
		insets = defs.get(INSETS);
		env.set(INSETS, insets);
		
		ui = env.get(UI);
		factory = ui.get(LABEL);
		// The hash part is sized for the single insets key; the label gets a fixed inset of 5 on
		// all four sides, independent of the dialog insets copied above.
		options = LuaValue.tableOf(0, 1);
		insets = LuaValue.tableOf(4, 0);
		insets.rawset(1, FIVE);
		insets.rawset(2, FIVE);
		insets.rawset(3, FIVE);
		insets.rawset(4, FIVE);
		options.set(INSETS, insets);
		component = factory.call(options);
		env.set(TITLE, component);
		
		ui = env.get(UI);
		factory = ui.get(COMPONENT);
		options = LuaValue.tableOf(0, 0);
		component = factory.call(options);
		env.set(CONTENT, component);
		
		ui_titleDialog$setTitleText setTitleText = new ui_titleDialog$setTitleText();
		setTitleText.env = env;
		env.set(SET_TITLE_TEXT, setTitleText);
		
		ui_titleDialog$setPosition setPosition = new ui_titleDialog$setPosition();
		setPosition.env = env;
		env.set(SET_POSITION, setPosition);
		
		ui_titleDialog$setSize setSize = new ui_titleDialog$setSize();
		setSize.env = env;
		env.set(SET_SIZE, setSize);
		
		// setPosition and setSize look up doLayout in env at call time, so installing it last
		// works as long as it is set before either is called.
		ui_titleDialog$doLayout doLayout = new ui_titleDialog$doLayout();
		doLayout.env = env;
		env.set(DO_LAYOUT, doLayout);
		
		return LuaValue.NONE;
	}

	public final void initupvalue1(LuaValue new_env) {
		env = new_env;
	}
	
}
