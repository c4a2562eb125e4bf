/*
 * Implements a virtual list that reuses a pool of row components. Mouse, wheel and key listeners,
 * plus setItems, setRowHeight and setPosition, all end in updateRows. updateRows grows the pool
 * from the Lua "itemComponent" definition and fills each visible row from values() and scroll. Row
 * y is counted from the bottom, so row i sits below row i-1. Subclasses hook in through values,
 * prepareRow, rowClicked and keyPressedOnRow.
 */
package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.lua.LuaUtils;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.util.XJetLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.vecmath.Point2f;
import javax.vecmath.Point4f;

import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaValue;

/**
 * A scrolling list of items, the first at the top. The visible rows are made from the Lua
 * definition "itemComponent" and given each item (setItem, setSelected, setIndex, setHeight,
 * setPosition). A click or the up and down keys select an item (selectionIndex, 0-based, -1 for
 * none) and fire "selectionChanged" (index, item); the wheel scrolls.
 */
public class BaseListBox extends BaseUIComponent {
	private static final Logger LOG = XJetLogger.getLogger();
	/**
	 * Compared with the virtualKey the key listener receives.
	 */
	private static final int VK_UP = 38, VK_DOWN = 40;

	protected float rowHeight = 30;
	protected int selectionIndex = -1;
	/**
	 * Pixels scrolled down from the top; scrollTo keeps it between 0 and the content height minus
	 * the box height.
	 */
	protected float scroll;
	/**
	 * The pool only grows; rows that are not needed are hidden, not removed.
	 */
	protected final List<ItemComponent> rows = new ArrayList<ItemComponent>();
	private LuaValue items = LuaValue.NIL;

	public BaseListBox(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
		focusIndex = 1;
		addMouseListener(new MouseAdapter() {
			@Override
			public boolean mousePressed(Point2f pos, Point2f offset, MouseButton button) {
				// Flips y to count from the top and adds scroll. With height 90, rowHeight 30 and
				// scroll 0, y=80 gives floor(10/30)=0 and y=5 gives floor(85/30)=2.
				int i = (int) Math.floor((position.w - pos.y + scroll) / rowHeight);
				// A left click below the last item is not consumed.
				if (button != MouseButton.LEFT || i >= values().size()) {
					return false;
				}
				rowClicked(i, pos.x);
				return true;
			}

			@Override
			public boolean mouseWheel(Point2f pos, Point2f offset, MouseWheel wheel, int direction) {
				// A positive direction scrolls up one row; scrollTo clamps the result.
				scrollTo(scroll - direction * rowHeight);
				return true;
			}
		});
		addKeyListener(new KeyListener() {
			@Override
			public boolean keyPressed(char keyChar, int flags, char virtualKey) {
				return keyPressedOnRow(virtualKey);
			}

			@Override
			public boolean keyReleased(char keyChar, int flags, char virtualKey) {
				return false;
			}
		});
	}

	/**
	 * The values the rows show, top to bottom.
	 */
	protected List<?> values() {
		// Converts items again on every call, so changes to the Lua table show at the next
		// refresh.
		return Arrays.asList(LuaUtils.luaToArray(items));
	}

	/**
	 * Sets what a tree row needs before its item; nothing for a list.
	 */
	protected void prepareRow(ItemComponent row, int index, Object value) {
	}

	protected void rowClicked(int index, float x) {
		setSelectionIndex(index);
	}

	protected boolean keyPressedOnRow(int virtualKey) {
		// Up from -1 or 0 does nothing. Down from -1 selects 0, and on an empty list min(0, -1)
		// keeps -1. Both keys are consumed even when nothing moves.
		if (virtualKey == VK_UP && selectionIndex > 0) {
			setSelectionIndex(selectionIndex - 1);
		} else if (virtualKey == VK_DOWN) {
			setSelectionIndex(Math.min(selectionIndex + 1, values().size() - 1));
		}
		return virtualKey == VK_UP || virtualKey == VK_DOWN;
	}

	@Property
	public LuaValue getItems() {
		return items;
	}

	@Property
	public void setItems(LuaValue items) {
		this.items = items;
		updateRows();
	}

	@Property
	public float getRowHeight() {
		return rowHeight;
	}

	@Property
	public void setRowHeight(float rowHeight) {
		this.rowHeight = rowHeight;
		updateRows();
	}

	@Property
	public int getSelectionIndex() {
		return selectionIndex;
	}

	/**
	 * Selects the item and scrolls it into view; a change fires "selectionChanged".
	 */
	@Property
	public void setSelectionIndex(int index) {
		List<?> values = values();
		// Only the lower end is clamped; an index past the last item is stored and the event gets
		// a nil item.
		index = Math.max(-1, index);
		if (index == selectionIndex) {
			return;
		}
		selectionIndex = index;
		// Scrolls the least amount that brings the row into view. With rowHeight 30, height 90,
		// scroll 0 and index 4: min(0,120)=0 and 150-90=60, so scroll becomes 60.
		scrollTo(index < 0 ? scroll : Math.max(Math.min(scroll, index * rowHeight), (index + 1) * rowHeight - position.w));
		if (instance instanceof LuaComponent) {
			try {
				LuaValue item = index < 0 || index >= values.size() ? LuaValue.NIL : mapper().javaToLua((LuaComponent) instance, values.get(index), Object.class);
				((LuaComponent) instance).fireEvent("selectionChanged", LuaValue.varargsOf(LuaValue.valueOf(index), item));
			} catch (Exception e) {
				// Errors in the Lua handler are logged; the selection has already changed.
				LOG.error("Error in selectionChanged of " + name, e);
			}
		}
	}

	@Override
	@Property
	public void setPosition(Point4f position) {
		super.setPosition(position);
		setClipRect(new Point4f(0, 0, position.z, position.w));
		updateRows();
	}

	@Override
	public void postInit() {
		updateRows();
	}

	protected void scrollTo(float y) {
		// max with 0 is applied last, so a list shorter than the box gives 0. Ten rows of 30 in a
		// height of 90 allow up to 210.
		scroll = Math.max(0, Math.min(y, values().size() * rowHeight - position.w));
		updateRows();
	}

	/**
	 * Makes the rows the box shows and gives them their items and places.
	 */
	protected void updateRows() {
		List<?> values = values();
		int first = (int) (scroll / rowHeight);
		// One row more than fits, for a partly shown row. Scroll 45, rowHeight 30, height 90 and
		// 10 items give first 1 and n = min(9, 4) = 4.
		int n = Math.max(0, Math.min(values.size() - first, (int) Math.ceil(position.w / rowHeight) + 1));
		try {
			while (rows.size() < n) {
				LuaValue definition = (LuaValue) ((LuaComponent) instance).getProperty("itemComponent");
				// Without a definition the method returns before it places any rows.
				if (definition.isnil()) {
					return;
				}
				ItemComponent row = (ItemComponent) mapper().luaToJava((LuaComponent) instance, definition, ItemComponent.class);
				row.postInit();
				rows.add(row);
				addChild(row);
			}
		} catch (Exception e) {
			LOG.error("Could not make a row of " + name, e);
			return;
		}
		for (int j = 0; j < rows.size(); j++) {
			ItemComponent row = rows.get(j);
			row.setVisible(j < n);
			if (j < n) {
				int i = first + j;
				prepareRow(row, i, values.get(i));
				row.setIndex(i);
				row.setItem(values.get(i));
				row.setSelected(i == selectionIndex);
				row.setHeight(rowHeight);
				// With height 90, rowHeight 30 and scroll 0, row 0 spans y 60 to 90; the clip rect
				// hides the parts outside.
				row.setPosition(0, position.w - (i + 1) * rowHeight + scroll, position.z, rowHeight);
			}
		}
	}

	private com.alnoro.xjet.lua.comp.LuaComponentTypeMapper mapper() {
		return ((LuaUI) ui).getLuaSupport().getTypeMapper();
	}
}
