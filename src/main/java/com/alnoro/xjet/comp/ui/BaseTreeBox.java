package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.util.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list box of the nodes of a tree ("root", whose own value is not shown): each row knows its
 * level (top-level nodes are level 1), whether it is a leaf and whether it is folded; the children
 * of a folded node are hidden. A click on a node's icon (or the left and right keys) folds and
 * unfolds it.
 */
public class BaseTreeBox extends BaseListBox {
	private static final int ICON_WIDTH = 24, VK_LEFT = 37, VK_RIGHT = 39;

	private TreeItem<?> root;
	private final List<Integer> levels = new ArrayList<Integer>();

	public BaseTreeBox(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public TreeItem<?> getRoot() {
		return root;
	}

	@Property
	public void setRoot(TreeItem<?> root) {
		this.root = root;
		updateRows();
	}

	@Override
	protected List<?> values() {
		List<TreeItem<?>> nodes = new ArrayList<TreeItem<?>>();
		levels.clear();
		if (root != null) {
			flatten(root, 1, nodes);
		}
		return nodes;
	}

	private void flatten(TreeItem<?> node, int level, List<TreeItem<?>> nodes) {
		for (TreeItem<?> child : node.getItems()) {
			nodes.add(child);
			levels.add(level);
			if (!child.isLeaf() && !child.isFolded()) {
				flatten(child, level + 1, nodes);
			}
		}
	}

	@Override
	protected void prepareRow(ItemComponent row, int index, Object value) {
		TreeItem<?> node = (TreeItem<?>) value;
		row.setLevel(levels.get(index));
		row.setLeaf(node.isLeaf());
		row.setFolded(node.isFolded());
	}

	@Override
	protected void rowClicked(int index, float x) {
		TreeItem<?> node = (TreeItem<?>) values().get(index);
		if (x < ICON_WIDTH && !node.isLeaf()) {
			fold(node, !node.isFolded());
		} else {
			setSelectionIndex(index);
		}
	}

	@Override
	protected boolean keyPressedOnRow(int virtualKey) {
		TreeItem<?> node = (TreeItem<?>) selectedNode();
		if ((virtualKey == VK_LEFT || virtualKey == VK_RIGHT) && node != null && !node.isLeaf()) {
			fold(node, virtualKey == VK_LEFT);
			return true;
		}
		return super.keyPressedOnRow(virtualKey);
	}

	/**
	 * The selected node; null when the selection lies outside the shown nodes.
	 */
	private Object selectedNode() {
		List<?> values = values();
		return selectionIndex >= 0 && selectionIndex < values.size() ? values.get(selectionIndex) : null;
	}

	/**
	 * Folds or unfolds the node; the selection stays on the same node when it is still shown, and
	 * is cleared with "selectionChanged" when folding hides it.
	 */
	private void fold(TreeItem<?> node, boolean folded) {
		Object selected = selectedNode();
		node.setFolded(folded);
		int index = values().indexOf(selected);
		if (selected != null && index < 0) {
			setSelectionIndex(-1);
			return;
		}
		selectionIndex = index;
		scrollTo(scroll);
	}
}
