package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Component;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Moves the focus through the visible, enabled components inside the container that have a focus
 * index, in focusIndex order; a component with a container of its own and what it holds belong to
 * that one.
 */
public class DefaultFocusContainer implements FocusContainer {
	private UIComponent container;

	@Override
	public void setContainerComponent(UIComponent component) {
		container = component;
	}

	@Override
	public UIComponent getNext(UIComponent current, boolean backwards) {
		List<UIComponent> order = new ArrayList<UIComponent>();
		collect(container, order);
		if (order.isEmpty()) {
			return null;
		}
		order.sort(Comparator.comparingInt(UIComponent::getFocusIndex));
		int i = order.indexOf(current);
		if (i < 0) {
			return order.get(backwards ? order.size() - 1 : 0);
		}
		return order.get((i + (backwards ? order.size() - 1 : 1)) % order.size());
	}

	/**
	 * Leaves out the components of another container inside this one.
	 */
	private void collect(UIComponent parent, List<UIComponent> order) {
		for (Component c : parent.getChildren()) {
			UIComponent child = (UIComponent) c;
			if (child.isVisible() && child.isEnabled() && child.getFocusContainer() == this) {
				if (child.getFocusIndex() > 0) {
					order.add(child);
				}
				collect(child, order);
			}
		}
	}
}
