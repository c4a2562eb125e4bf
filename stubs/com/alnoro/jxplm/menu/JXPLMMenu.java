package com.alnoro.jxplm.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the simulator's menus as the plug-in bridge reaches them: a menu hangs on an item
 * of its parent menu (the top ones on the simulator's Plugins menu); items are added, renamed,
 * enabled, checked and removed, and the menu's handler is told the item the user chose. Every
 * change is printed; the host chooses an item by its path (see choose).
 */
public class JXPLMMenu {
	public interface Handler {
		void itemChosen(Object itemRef);
	}

	private static final JXPLMMenu PLUGINS = new JXPLMMenu("Plugins");

	private final List<Item> items = new ArrayList<Item>();
	private final Handler handler;
	private final JXPLMMenu parent;
	private String path;

	private static class Item {
		Object ref;
		String name;
		boolean enabled = true;
		JXPLMMenu submenu;
	}

	private JXPLMMenu(String name) {
		this.path = name;
		this.handler = null;
		this.parent = null;
	}

	/**
	 * A menu named on a new item of the parent menu (null for the Plugins menu).
	 */
	public JXPLMMenu(String name, JXPLMMenu parent, Handler handler) {
		this.parent = parent == null ? PLUGINS : parent;
		this.handler = handler;
		this.parent.appendItem(this, name);
		this.parent.item(this).submenu = this;
		this.path = this.parent.path + "/" + name;
	}

	private Item item(Object ref) {
		for (Item item : items) {
			if (item.ref == ref) {
				return item;
			}
		}
		throw new IllegalArgumentException("No such menu item");
	}

	public void appendItem(Object ref, String name) {
		Item item = new Item();
		item.ref = ref;
		item.name = name;
		items.add(item);
		System.out.println("menu added " + path + "/" + name);
	}

	public void setItemName(Object ref, String name) {
		Item item = item(ref);
		System.out.println("menu renamed " + path + "/" + item.name + " to " + name);
		item.name = name;
		if (item.submenu != null) {
			item.submenu.path = path + "/" + name;
		}
	}

	public void enableItem(Object ref, boolean enabled) {
		item(ref).enabled = enabled;
		System.out.println("menu enabled " + path + "/" + item(ref).name + " " + enabled);
	}

	public void checkItem(Object ref, boolean checked) {
		System.out.println("menu checked " + path + "/" + item(ref).name + " " + checked);
	}

	public void removeItem(Object ref) {
		System.out.println("menu removed " + path + "/" + item(ref).name);
		items.remove(item(ref));
	}

	public void setName(String name) {
		parent.setItemName(this, name);
	}

	/**
	 * Removes the menu and its item in the parent menu.
	 */
	public void destroy() {
		parent.removeItem(this);
	}

	/**
	 * The user chooses the item of the path ("Plugins/Menu/Item"): its menu's handler is told,
	 * unless the item is disabled or opens a menu. False when there is no such item.
	 */
	public static boolean choose(String path) {
		JXPLMMenu menu = PLUGINS;
		String[] names = path.split("/");
		for (int i = 1; i < names.length; i++) {
			Item found = null;
			for (Item item : menu.items) {
				found = item.name.equals(names[i]) ? item : found;
			}
			if (found == null) {
				return false;
			}
			if (i == names.length - 1 && found.submenu == null) {
				if (found.enabled) {
					menu.handler.itemChosen(found.ref);
				}
				return true;
			}
			menu = found.submenu;
		}
		return false;
	}
}
