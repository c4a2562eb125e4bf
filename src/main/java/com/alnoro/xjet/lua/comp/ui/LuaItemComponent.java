/*
 * Keeps a Lua-backed list or tree item's state as named component properties: item, index,
 * selected, folded, leaf and height are written and read through the superclass setProperty and
 * getProperty, while level lives only in a Java field. Each property-backed accessor catches the
 * property error, logs it and returns a fallback (NIL, false or -1) instead of throwing. setItem
 * turns Java values into Lua values before storing them, and getWindow asks the wrapped delegate.
 */
package com.alnoro.xjet.lua.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.PropertyException;
import com.alnoro.xjet.comp.PropertyTypeException;
import com.alnoro.xjet.comp.ui.ItemComponent;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.subsys.ui.XJetWindow;
import com.alnoro.xjet.util.XJetLogger;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaValue;

/**
 * A Lua wrapper for {@link ItemComponent}.
 */
public class LuaItemComponent extends LuaUIComponent implements ItemComponent {
	private static final Logger LOG = XJetLogger.getLogger();

	private static final String ITEM_PROP = "item";
	private static final String INDEX_PROP = "index";
	private static final String SELECTED_PROP = "selected";
	private static final String FOLDED_PROP = "folded";
	private static final String LEAF_PROP = "leaf";
	private static final String HEIGHT_PROP = "height";

	/**
	 * Held here rather than as a property, so setLevel never goes through setProperty and cannot
	 * fail.
	 */
	private int level = 0;

	public LuaItemComponent(String name, LuaValue properties, UIComponent parent,
							LuaUI ui) {
		super(name, properties, parent, ui);
	}

	public void setItem(Object item) {
		// A Lua component wrapper is stored as its getLuaThis value rather than as the Java
		// wrapper object.
		if (item instanceof LuaComponent) {
			item = ((LuaComponent) item).getLuaThis();
		}
		// Other Java objects go through the type mapper (null becomes nil); if mapping fails, the
		// error is logged and the item is left as it was.
		if (!(item instanceof LuaValue)) {
			try {
				// A null item has no runtime class, so Object.class is passed as the declared type
				// for the mapping.
				item = ui.getLuaSupport().getTypeMapper().javaToLua(this, item, item == null ? Object.class : item.getClass());
			} catch (PropertyTypeException e) {
				LOG.log(Level.ERROR, "Could not set item property.", e);
				return;
			}
		}
		try {
			// A failure here is only logged, so the caller cannot tell whether the item changed.
			super.setProperty(ITEM_PROP, item);
		} catch (Exception e) {
			LOG.log(Level.ERROR, "Could not set item property.", e);
		}
	}

	@Override
	public LuaValue getItem() {
		try {
			// The stored value is expected to be a LuaValue, as setItem stores; on
			// PropertyException the caller gets NIL.
			return (LuaValue) super.getProperty(ITEM_PROP);
		} catch (PropertyException e) {
			LOG.log(Level.ERROR, "Could not get item property.", e);
			return LuaValue.NIL;
		}
	}

	public void setSelected(boolean selected) {
		try {
			super.setProperty(SELECTED_PROP, selected);
		} catch (Exception e) {
			LOG.log(Level.ERROR, "Could not set item property.", e);
		}
	}

	public boolean getSelected() {
		try {
			// The stored Boolean is unboxed, and a PropertyException gives false.
			return (Boolean) super.getProperty(SELECTED_PROP);
		} catch (PropertyException e) {
			LOG.log(Level.ERROR, "Could not get item property.", e);
			return false;
		}
	}

	public void setFolded(boolean folded) {
		try {
			super.setProperty(FOLDED_PROP, folded);
		} catch (Exception e) {
			LOG.log(Level.ERROR, "Could not set item property.", e);
		}
	}

	public boolean isFolded() {
		try {
			return (Boolean) super.getProperty(FOLDED_PROP);
		} catch (PropertyException e) {
			LOG.log(Level.ERROR, "Could not get item property.", e);
			return false;
		}
	}

	@Override
	public XJetWindow getWindow() {
		// The window comes from the wrapped delegate, which is cast to UIComponent.
		return ((UIComponent) delegate).getWindow();
	}

	@Property
	public void setLevel(int level) {
		this.level = level;
	}

	@Property
	public int getLevel() {
		return level;
	}

	@Property
	public void setLeaf(boolean leaf) {
		try {
			super.setProperty(LEAF_PROP, leaf);
		} catch (Exception e) {
			LOG.log(Level.ERROR, "Could not set item property.", e);
		}
	}

	@Property
	public boolean isLeaf() {
		try {
			return (Boolean) super.getProperty(LEAF_PROP);
		} catch (PropertyException e) {
			LOG.log(Level.ERROR, "Could not get item property.", e);
			return false;
		}
	}

	public int getIndex() {
		try {
			return (Integer) super.getProperty(INDEX_PROP);
		} catch (PropertyException e) {
			LOG.log(Level.ERROR, "Could not get item property.", e);
			// -1 is the fallback index when the property cannot be read.
			return -1;
		}
	}

	public void setIndex(int index) {
		try {
			super.setProperty(INDEX_PROP, index);
		} catch (Exception e) {
			LOG.log(Level.ERROR, "Could not set item property.", e);
		}
	}

	public float getHeight() {
		try {
			return (Float) super.getProperty(HEIGHT_PROP);
		} catch (PropertyException e) {
			LOG.log(Level.ERROR, "Could not get item property.", e);
			// -1 is returned when the height cannot be read.
			return -1;
		}
	}

	public void setHeight(float height) {
		try {
			super.setProperty(HEIGHT_PROP, height);
		} catch (Exception e) {
			LOG.log(Level.ERROR, "Could not set item property.", e);
		}
	}
}
