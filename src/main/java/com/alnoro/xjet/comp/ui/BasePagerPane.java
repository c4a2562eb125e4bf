/*
 * Pages through its children, showing only the child at selectionIndex. showPage hides every other
 * child and fits each one to {0, 0, size}. It runs on selection, on setPosition and in postInit,
 * once the children exist, and BaseTabPane reuses it.
 */
package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import java.util.List;

import javax.vecmath.Point4f;
import javax.vecmath.Vector2f;

/**
 * Shows one of its children at a time (selectionIndex, 0-based), filling the pane.
 */
public class BasePagerPane extends BaseUIComponent {
	/**
	 * 0 by default, so the first child shows.
	 */
	private int selectionIndex;

	public BasePagerPane(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	/**
	 * Shows the page of the index, the others hidden, each at {0, 0, size}.
	 */
	static void showPage(List<? extends Component> pages, int index, Vector2f size) {
		for (int i = 0; i < pages.size(); i++) {
			UIComponent page = (UIComponent) pages.get(i);
			// An index out of range, such as -1, hides every page.
			page.setVisible(i == index);
			// Pages already in place are not repositioned.
			if (!page.getPosition().equals(new Point4f(0, 0, size.x, size.y))) {
				page.setPosition(0, 0, size.x, size.y);
			}
		}
	}

	@Property
	public int getSelectionIndex() {
		return selectionIndex;
	}

	@Property
	public void setSelectionIndex(int index) {
		selectionIndex = index;
		showPage(getChildren(), index, getSize());
	}

	@Override
	@Property
	public void setPosition(Point4f position) {
		super.setPosition(position);
		showPage(getChildren(), selectionIndex, getSize());
	}

	@Override
	public void postInit() {
		showPage(getChildren(), selectionIndex, getSize());
	}
}
