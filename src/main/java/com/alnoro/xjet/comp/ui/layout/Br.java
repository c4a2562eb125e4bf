package com.alnoro.xjet.comp.ui.layout;

import com.alnoro.xjet.comp.ui.BaseUIComponent;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * Ends a row of a flow or tab layout; takes no room.
 */
public class Br extends BaseUIComponent {
	public Br(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}
}
