package com.alnoro.xjet.comp.ui.layout;

import com.alnoro.xjet.comp.ui.BaseUIComponent;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * Moves the next child of a tab layout to the next column; takes no room.
 */
public class Tab extends BaseUIComponent {
	public Tab(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}
}
