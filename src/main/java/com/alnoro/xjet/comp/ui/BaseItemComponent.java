/*
 * Holds the per-row state that BaseListBox.updateRows pushes into a row on every refresh. The
 * setters only store their value and redraw nothing, so the row's children must read these
 * properties to show them.
 */
package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * A row of a list or tree box: keeps the state the box gives it (item, selected, folded, leaf,
 * index, height); its children show it.
 */
public class BaseItemComponent extends BaseUIComponent {
	private Object item;
	private boolean selected;
	private boolean folded;
	/**
	 * A row counts as a leaf unless the box sets it otherwise.
	 */
	private boolean leaf = true;
	/**
	 * 0-based position of the item in the box's values, not among the visible rows.
	 */
	private int index;
	/**
	 * Set to the box's rowHeight on each refresh.
	 */
	private float height;

	public BaseItemComponent(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public Object getItem() {
		return item;
	}

	@Property
	public void setItem(Object item) {
		this.item = item;
	}

	@Property
	public boolean isSelected() {
		return selected;
	}

	@Property
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Property
	public boolean isFolded() {
		return folded;
	}

	@Property
	public void setFolded(boolean folded) {
		this.folded = folded;
	}

	@Property
	public boolean isLeaf() {
		return leaf;
	}

	@Property
	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	@Property
	public int getIndex() {
		return index;
	}

	@Property
	public void setIndex(int index) {
		this.index = index;
	}

	@Property
	public float getHeight() {
		return height;
	}

	@Property
	public void setHeight(float height) {
		this.height = height;
	}
}
