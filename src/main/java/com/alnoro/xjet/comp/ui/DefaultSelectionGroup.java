/*
 * Keeps members in the order added and, on select, sets each other member's Lua "selected" field
 * to false.
 */
package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.lua.comp.LuaComponent;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.LuaValue;

/**
 * Unselects every other member when one is selected.
 */
public class DefaultSelectionGroup implements SelectionGroup {
	private final List<UIComponent> components = new ArrayList<UIComponent>();

	@Override
	public void addComponent(UIComponent component) {
		// Adding a member twice keeps one entry.
		if (!components.contains(component)) {
			components.add(component);
		}
	}

	@Override
	public void select(UIComponent component) {
		for (UIComponent c : components) {
			// Compares by identity; every member must be a LuaComponent for the cast below.
			if (c != component) {
				((LuaComponent) c).getLuaThis().set("selected", LuaValue.FALSE);
			}
		}
	}
}
