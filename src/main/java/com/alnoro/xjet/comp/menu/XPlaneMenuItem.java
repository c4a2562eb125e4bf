/*
 * Binds the component to an item of the simulator menu that its parent XPlaneMenu owns. Either its
 * own postInit or the parent's attach adds the item, whichever finds the parent's menu made first.
 * Text, enabled and checked are stored always and pushed to the simulator only while attached.
 * done removes the item.
 */
package com.alnoro.xjet.comp.menu;

import com.alnoro.jxplm.menu.JXPLMMenu;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.ui.BaseUIComponent;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import org.luaj.vm2.LuaValue;

/**
 * An item of its parent menu, named text, enabled and checked; choosing it in the simulator fires
 * "clicked". It is removed with the component.
 */
public class XPlaneMenuItem extends BaseUIComponent {
	private String text = "";
	private boolean checked;
	private JXPLMMenu menu;

	public XPlaneMenuItem(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Override
	public void postInit() {
		// parentMenu is null when the parent is not a menu or has no simulator menu yet; in that
		// case the parent's attach adds this item later.
		if (XPlaneMenu.parentMenu(parent) != null) {
			attach(XPlaneMenu.parentMenu(parent));
		}
	}

	void attach(JXPLMMenu parentMenu) {
		// Both postInit and the parent's attach may call this, so the guard keeps the item from
		// being appended twice.
		if (menu != null) {
			return;
		}
		menu = parentMenu;
		// The item's reference is this object; the parent menu's handler casts that reference back
		// to XPlaneMenuItem and calls chosen.
		menu.appendItem(this, text);
		// State set before attaching is applied here; only a disabled or checked state needs a
		// call.
		if (!enabled) {
			menu.enableItem(this, false);
		}
		if (checked) {
			menu.checkItem(this, true);
		}
	}

	/**
	 * Assumes instance is a LuaComponent; the event carries no arguments.
	 */
	void chosen() {
		((LuaComponent<?>) instance).fireEvent("clicked", LuaValue.NONE);
	}

	@Override
	public void done() {
		if (menu != null) {
			menu.removeItem(this);
			// Clearing menu makes later setters only store their values.
			menu = null;
		}
	}

	@Property
	public String getText() {
		return text;
	}

	@Property
	public void setText(String text) {
		this.text = text;
		if (menu != null) {
			menu.setItemName(this, text);
		}
	}

	@Override
	@Property
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (menu != null) {
			menu.enableItem(this, enabled);
		}
	}

	@Property
	public boolean isChecked() {
		return checked;
	}

	@Property
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (menu != null) {
			menu.checkItem(this, checked);
		}
	}
}
