package com.alnoro.xjet.comp.menu;

import com.alnoro.jxplm.menu.JXPLMMenu;
import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.ui.BaseUIComponent;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * A menu of the simulator, named text: on the Plugins menu, or a submenu when its parent is a
 * menu. Its children are its items and submenus; it is made in the simulator once set up
 * (postInit) and removed with the component.
 */
public class XPlaneMenu extends BaseUIComponent {
	private String text = "";
	private JXPLMMenu menu;

	public XPlaneMenu(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	/**
	 * The delegate of a component, or null.
	 */
	static Object baseOf(Component component) {
		return component instanceof LuaComponent ? ((LuaComponent<?>) component).getBaseComponent() : null;
	}

	/**
	 * The simulator's menu of the parent menu component; null when there is none yet.
	 */
	static JXPLMMenu parentMenu(Component parent) {
		return baseOf(parent) instanceof XPlaneMenu ? ((XPlaneMenu) baseOf(parent)).menu : null;
	}

	@Override
	public void postInit() {
		if (!(baseOf(parent) instanceof XPlaneMenu) || parentMenu(parent) != null) {
			attach(parentMenu(parent));
		}
	}

	/**
	 * Makes the menu in the simulator, with its items and submenus.
	 */
	void attach(JXPLMMenu parentMenu) {
		if (menu != null) {
			return;
		}
		menu = new JXPLMMenu(text, parentMenu, ref -> ((XPlaneMenuItem) ref).chosen());
		for (Component c : getChildren()) {
			if (baseOf(c) instanceof XPlaneMenu) {
				((XPlaneMenu) baseOf(c)).attach(menu);
			} else if (baseOf(c) instanceof XPlaneMenuItem) {
				((XPlaneMenuItem) baseOf(c)).attach(menu);
			}
		}
	}

	@Override
	public void done() {
		if (menu != null) {
			menu.destroy();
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
			menu.setName(text);
		}
	}
}
