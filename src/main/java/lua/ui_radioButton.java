package lua;

import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Lua constructor body for a radio button built on a checkButton template.
 */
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

	public final Varargs onInvoke(Varargs v) {
		v = v.subargs(1);

		// ui.checkButton is called with an empty settings table, and its result is stored as
		// template.
		LuaValue v_ = env.get(ui_radioButton.UI);
		v_ = v_.get(ui_radioButton.CHECK_BUTTON);
		LuaValue template = LuaValue.tableOf(0, 0);
		v_ = v_.call(template);
		
		env.set(ui_radioButton.TEMPLATE, v_);
		v_ = env.get(ui_radioButton.UIDEFS);
		v_ = v_.get(ui_radioButton.RADIO_BUTTON);
		v_ = v_.get(ui_radioButton.TEXT_COLOR);
		env.set(ui_radioButton.TEXT_COLOR, v_);
		
		v_ = env.get(ui_radioButton.UIDEFS);
		v_ = v_.get(ui_radioButton.RADIO_BUTTON);
		// The image comes from uidefs.radioButton.imgSrc but is stored under checkImg.
		v_ = v_.get(ui_radioButton.IMG_SRC);
		env.set(ui_radioButton.CHECK_IMG, v_);
		env.set(ui_radioButton.IS_RADIO, LuaValue.TRUE);
		
		return LuaValue.NONE;
	}
	
	public final void initupvalue1(LuaValue env) {
		this.env = env;
	}
}
