package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import javax.vecmath.Point4f;

/**
 * A check or radio button: its box and label are Lua children placed by its layout whenever it
 * moves. Selecting it unselects the other members of its selection group.
 */
public class BaseCheckButton extends BaseUIComponent {
	protected boolean selected;
	protected SelectionGroup selectionGroup;

	public BaseCheckButton(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public boolean isSelected() {
		return selected;
	}

	@Property
	public void setSelected(boolean selected) {
		this.selected = selected;
		if (selected && selectionGroup != null) {
			selectionGroup.select(instance);
		}
	}

	@Property
	public SelectionGroup getSelectionGroup() {
		return selectionGroup;
	}

	@Property
	public void setSelectionGroup(SelectionGroup group) {
		selectionGroup = group;
	}

	@Override
	@Property
	public void setPosition(Point4f position) {
		super.setPosition(position);
		doLayout();
	}
}
