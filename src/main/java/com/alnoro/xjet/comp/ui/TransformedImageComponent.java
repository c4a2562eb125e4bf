package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * An image component under the name the txImage template gives; it draws img as its base does.
 */
public class TransformedImageComponent extends BaseImageComponent {
	public TransformedImageComponent(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}
}
