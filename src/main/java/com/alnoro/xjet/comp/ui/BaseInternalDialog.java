package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * A dialog drawn inside its parent component; it never pops out.
 */
public class BaseInternalDialog extends BaseDialog {
	public BaseInternalDialog(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Override
	@Property
	public boolean isPoppedOut() {
		return false;
	}
}
