/*
 * Builds an information dialog by filling the shared env table. It takes an internal dialog as
 * env.template, copies the confirm panel colors from uidefs, and creates a title label, horizontal
 * line, text area and default push button into a components table. It then installs setPosition
 * and setMessage. Every nested handler is given this same env, so each one reaches the dialog
 * through env.this when it runs, not when it is created.
 */
package lua;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_infoDialog extends VarArgFunction {
	LuaValue env;
	static final LuaValue UI = valueOf("ui"),INTERNAL_DIALOG = valueOf("internalDialog"),TEMPLATE = valueOf("template"),MESSAGE = valueOf("message"),EMPTY = valueOf(""),UIDEFS = valueOf("uidefs"),CONFIRM_PANEL = valueOf("confirmPanel"),FG_COLOR = valueOf("fgColor"),BG_COLOR = valueOf("bgColor"),COMPONENTS = valueOf("components");
	static final LuaValue MESSAGE_AREA = valueOf("messageArea"),TEXT = valueOf("text");
	static final LuaValue LABEL = valueOf("label"),FONTS = valueOf("fonts"),LARGE = valueOf("large"),FONT = valueOf("font"),INFO_TEXT = valueOf("Info"),TITLE = valueOf("title"),HLINE = valueOf("hline"),LINE = valueOf("line"),TEXT_AREA = valueOf("textArea");
	static final LuaValue DEF_PUSH_BUTTON = valueOf("defPushButton"),CLOSE_TEXT = valueOf("Close"),ON_CLICKED = valueOf("onClicked"),CLOSE_BUTTON = valueOf("closeButton"),SET_POSITION = valueOf("setPosition"),SET_MESSAGE = valueOf("setMessage");
	
	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);
		LuaValue value, component;
		value = env.get(UI);
		value = value.get(INTERNAL_DIALOG);
		component = tableOf(0,0);
		// The internal dialog constructor gets an empty table, and its result becomes
		// env.template.
		value = value.call(component);
		env.set(TEMPLATE, value);
		// message starts as the empty string; setMessage writes to the messageArea's text instead,
		// so this field keeps that value.
		env.set(MESSAGE, EMPTY);
		value = env.get(UIDEFS);
		value = value.get(CONFIRM_PANEL);
		value = value.get(FG_COLOR);
		env.set(FG_COLOR, value);
		value = env.get(UIDEFS);
		value = value.get(CONFIRM_PANEL);
		value = value.get(BG_COLOR);
		env.set(BG_COLOR, value);
		// The keys title, line, messageArea and closeButton are the same names that setPosition
		// and setMessage read from env.this.
		value = tableOf(0,4);
		component = env.get(UI);
		component = component.get(LABEL);
		LuaValue params = tableOf(0,2);
		LuaValue font = env.get(UIDEFS);
		font = font.get(FONTS);
		font = font.get(LARGE);
		params.set(FONT, font);
		params.set(TEXT, INFO_TEXT);
		component = component.call(params);
		value.set(TITLE, component);
		component = env.get(UI);
		component = component.get(HLINE);
		params = tableOf(0,0);
		component = component.call(params);
		value.set(LINE, component);
		component = env.get(UI);
		component = component.get(TEXT_AREA);
		params = tableOf(0,0);
		component = component.call(params);
		value.set(MESSAGE_AREA, component);
		component = env.get(UI);
		component = component.get(DEF_PUSH_BUTTON);
		params = tableOf(0,2);
		params.set(TEXT, CLOSE_TEXT);
		// The handler shares this env, so a click fires closeButtonPressed on whatever
		// env.this._parent is at that moment.
		ui_infoDialog$onClicked onClicked = new ui_infoDialog$onClicked();
		onClicked.env = env;
		params.set(ON_CLICKED, onClicked);
		component = component.call(params);
		value.set(CLOSE_BUTTON, component);
		env.set(COMPONENTS, value);
		// The two methods are installed last, after env.components has been filled.
		ui_infoDialog$setPosition setPosition = new ui_infoDialog$setPosition();
		setPosition.env = env;
		env.set(SET_POSITION, setPosition);
		ui_infoDialog$setMessage setMessage = new ui_infoDialog$setMessage();
		setMessage.env = env;
		env.set(SET_MESSAGE, setMessage);		
		return NONE;
	}

	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
