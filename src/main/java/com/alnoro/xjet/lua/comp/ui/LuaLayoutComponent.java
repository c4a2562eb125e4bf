/*
 * Wraps a Layout for Lua: each Layout method passes its arguments unchanged to the wrapped
 * delegate and returns its result, so insets, layout and preferred size all come from the
 * delegate.
 */
package com.alnoro.xjet.lua.comp.ui;

import com.alnoro.xjet.comp.ui.Layout;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

import org.luaj.vm2.LuaValue;

/**
 * A Lua wrapper for {@link Layout}
 */
public class LuaLayoutComponent extends LuaComponent<Layout> implements Layout {
	/**
	 * The parent must itself be a LuaLayoutComponent; the name, Lua properties and subsystem are
	 * passed to LuaComponent.
	 */
	public LuaLayoutComponent(String name, LuaValue properties, LuaLayoutComponent parent,
							  LuaSubsystem luaSupport) {
		super(name, properties, parent, luaSupport);
	}

	@Override
	public void setInsets(Vector4f paddingFromBorder) {
		delegate.setInsets(paddingFromBorder);
	}

	@Override
	public Vector4f getInsets() {
		return delegate.getInsets();
	}

	@Override
	public void layout(UIComponent target) {
		delegate.layout(target);
	}

	@Override
	public Vector2f getPreferredSize(UIComponent component) {
		return delegate.getPreferredSize(component);
	}
}
