package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.util.XJetLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaValue;

/**
 * A tab frame: its "tabs" (components, each with a name) are the pages of its child "content";
 * the page of the tab chosen in its child "header" is shown, filling the content.
 */
public class BaseTabPane extends BaseUIComponent {
	private static final Logger LOG = XJetLogger.getLogger();

	private final List<UIComponent> tabs = new ArrayList<UIComponent>();
	private int shown;

	public BaseTabPane(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	private LuaComponent<?> child(String childName) {
		for (Component c : getChildren()) {
			if (childName.equals(c.getName())) {
				return (LuaComponent<?>) c;
			}
		}
		return null;
	}

	@Property
	public LuaValue getTabs() {
		LuaValue[] pages = new LuaValue[tabs.size()];
		for (int i = 0; i < pages.length; i++) {
			pages[i] = ((LuaComponent<?>) tabs.get(i)).getLuaThis();
		}
		return LuaValue.listOf(pages);
	}

	/**
	 * Makes the pages of the tab definitions (or components) in the content.
	 */
	@Property
	public void setTabs(LuaValue definitions) {
		LuaComponent<?> content = child("content");
		for (UIComponent page : tabs) {
			content.removeChild(page);
		}
		tabs.clear();
		for (int i = 1; i <= definitions.length(); i++) {
			try {
				UIComponent page = (UIComponent) ((LuaUI) ui).getLuaSupport().getTypeMapper().luaToJava(content, definitions.get(i), UIComponent.class);
				content.addChild(page);
				tabs.add(page);
			} catch (Exception e) {
				LOG.error("Could not make tab " + i + " of " + name, e);
			}
		}
		LuaValue layoutTabs = child("header").getLuaThis().get("layoutTabs");
		if (layoutTabs.isfunction()) {
			layoutTabs.call();
		}
		showTab(shown);
	}

	void showTab(int index) {
		shown = index;
		BasePagerPane.showPage(tabs, index, ((UIComponent) child("content")).getSize());
	}

	/**
	 * Keeps the pages filling the content, which Lua sizes.
	 */
	@Override
	public void draw(Graphics gfx) {
		showTab(shown);
	}
}
