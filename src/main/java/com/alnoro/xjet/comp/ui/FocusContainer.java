package com.alnoro.xjet.comp.ui;

/**
 * Orders the focus among the components inside its container component.
 */
public interface FocusContainer {
	void setContainerComponent(UIComponent component);

	/**
	 * The component that takes the focus after (or before) the given one, or null.
	 */
	UIComponent getNext(UIComponent current, boolean backwards);
}
