/*
 * Builds a TreeItem tree from Lua values: fromLua walks each table's "items" array recursively and
 * wraps every element, and userdata is returned as the TreeItem it already holds. The folded flag
 * lives only in the Java object.
 */
package com.alnoro.xjet.lua.comp.ui;

import com.alnoro.xjet.lua.LuaUtils;
import com.alnoro.xjet.util.TreeItem;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.LuaValue;

/**
 * Wraps a lua value as a tree item.
 */
public class LuaTreeItem implements TreeItem<LuaValue> {
	private static final String PROP_ITEMS = "items";
	private static final String PROP_FOLDED = "folded";

	private LuaValue value;
	/**
	 * Stays null unless the item was built by fromLua.
	 */
	private List<TreeItem<LuaValue>> items;
	private boolean folded = false;

	public LuaTreeItem(LuaValue value) {
		this.value = value;
	}

	public boolean isLeaf() {
		// A leaf is anything that is not a table holding an "items" table.
		return !(value.istable() && value.get(PROP_ITEMS).istable());
	}

	public boolean isFolded() {
		return folded;
	}

	public void setFolded(boolean folded) {
		this.folded = folded;
	}

	@Override
	public LuaValue getValue() {
		return value;
	}

	public List<TreeItem<LuaValue>> getItems() {
		return items;
	}

	public static final TreeItem fromLua(LuaValue value) {
		if (value.isuserdata()) {
			return (TreeItem) value.touserdata();
		}
		LuaTreeItem result = new LuaTreeItem(value);
		// A non-table value, or a table with no items, gets an empty child list.
		result.items = new ArrayList<>();
		if (value.istable()) {
			for (LuaValue item : LuaUtils.luaToArray(value.get(PROP_ITEMS))) {
				result.items.add(fromLua(item));
			}
		}
		return result;
	}

	public static final LuaValue toLua(LuaTreeItem item) {
		// Only the wrapped value is returned, so the folded flag and the child list are not passed
		// back to Lua.
		return item.value;
	}
}
