package com.alnoro.xjet.comp.ui;

/**
 * A row of a list or tree, showing one item.
 */
public interface ItemComponent extends UIComponent {
	Object getItem();

	void setItem(Object item);

	void setSelected(boolean selected);

	boolean getSelected();

	void setFolded(boolean folded);

	boolean isFolded();

	void setLevel(int level);

	int getLevel();

	void setLeaf(boolean leaf);

	boolean isLeaf();

	int getIndex();

	void setIndex(int index);

	float getHeight();

	void setHeight(float height);
}
