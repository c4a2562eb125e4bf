package com.alnoro.xjet.util;

import java.util.List;

/**
 * A node of a tree of values, folded or unfolded.
 */
public interface TreeItem<T> {
	T getValue();

	boolean isLeaf();

	boolean isFolded();

	void setFolded(boolean folded);

	List<TreeItem<T>> getItems();
}
