package com.alnoro.xjet.comp.ui;

/**
 * Components of which at most one is selected at a time.
 */
public interface SelectionGroup {
	void addComponent(UIComponent component);

	/**
	 * Tells the group that the component was selected, so that the others are not.
	 */
	void select(UIComponent component);
}
