/*
 * Sets up a radio button by creating a check button from an empty settings table, storing it as
 * template, copying text color and image source from uidefs.radioButton into env, and flagging
 * isRadio true.
 */
package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

public class ui_radioButton extends VarArgFunction {
	LuaValue env;
	static final LuaValue UI = LuaString.valueOf("ui");
	static final LuaValue CHECK_BUTTON = LuaString.valueOf("checkButton");
	static final LuaValue TEMPLATE = LuaString.valueOf("template");
	static final LuaValue UIDEFS = LuaString.valueOf("uidefs");
	static final LuaValue RADIO_BUTTON = LuaString.valueOf("radioButton");
	static final LuaValue TEXT_COLOR = LuaString.valueOf("textColor");
	static final LuaValue IMG_SRC = LuaString.valueOf("imgSrc");
	static final LuaValue CHECK_IMG = LuaString.valueOf("checkImg");
	static final LuaValue IS_RADIO = LuaString.valueOf("isRadio");

	public final Varargs onInvoke(Varargs args) {
		args = args.subargs(1);

		LuaValue factory = env.get(ui_radioButton.UI);
		factory = factory.get(ui_radioButton.CHECK_BUTTON);
		LuaValue settings = LuaValue.tableOf(0, 0);
		// The factory gets an empty settings table, and its result is stored as template
		// unchanged.
		LuaValue template = factory.call(settings);
		
		env.set(ui_radioButton.TEMPLATE, template);
		LuaValue value = env.get(ui_radioButton.UIDEFS);
		value = value.get(ui_radioButton.RADIO_BUTTON);
		value = value.get(ui_radioButton.TEXT_COLOR);
		env.set(ui_radioButton.TEXT_COLOR, value);
		
		value = env.get(ui_radioButton.UIDEFS);
		value = value.get(ui_radioButton.RADIO_BUTTON);
		// The image source from uidefs is stored under checkImg, not imgSrc.
		value = value.get(ui_radioButton.IMG_SRC);
		env.set(ui_radioButton.CHECK_IMG, value);
		env.set(ui_radioButton.IS_RADIO, LuaValue.TRUE);
		
		return LuaValue.NONE;
	}
	
	/**
	 * Must run before onInvoke so that env is set.
	 */
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
