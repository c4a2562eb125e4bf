package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * The tab strip of a tab pane: its Lua functions draw the parent's tabs and choose one
 * (selectionIndex, 0-based); the pane shows that tab's page. It is initialized once set up.
 * Its font is the one the tabs are drawn in.
 */
public class BaseTabHeader extends BaseUIComponent {
	private int selectionIndex;
	private boolean initialized;
	private Font font;

	public BaseTabHeader(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public int getSelectionIndex() {
		return selectionIndex;
	}

	@Property
	public void setSelectionIndex(int index) {
		selectionIndex = index;
		if (parent instanceof LuaComponent && ((LuaComponent<?>) parent).getBaseComponent() instanceof BaseTabPane) {
			((BaseTabPane) ((LuaComponent<?>) parent).getBaseComponent()).showTab(index);
		}
	}

	@Property
	public Font getFont() {
		return font;
	}

	@Property
	public void setFont(Font font) {
		this.font = font;
	}

	@Property
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void postInit() {
		initialized = true;
	}
}
