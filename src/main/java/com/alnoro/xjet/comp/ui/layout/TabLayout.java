/*
 * Arranges a container's children into a grid and measures the size that grid needs. rows() splits
 * the children into rows of cells at Br and Tab markers. measure() turns the children's preferred
 * sizes into column widths and row heights. layout() and getPreferredSize() both rebuild and
 * remeasure the grid on each call.
 */
package com.alnoro.xjet.comp.ui.layout;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.ui.Layout;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.lua.comp.LuaComponent;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

/**
 * Places the children in rows from the top, left to right at their preferred sizes, centred in
 * the row's height: a Br child starts the next row, a Tab child the next column; a column is as
 * wide as its widest cell.
 */
public class TabLayout implements Layout {
	private Vector4f insets = new Vector4f();

	@Override
	@Property
	public void setInsets(Vector4f insets) {
		this.insets = insets;
	}

	@Override
	@Property
	public Vector4f getInsets() {
		return insets;
	}

	/**
	 * Rows of cells of children.
	 */
	private static List<List<List<UIComponent>>> rows(UIComponent target) {
		List<List<List<UIComponent>>> rows = new ArrayList<List<List<UIComponent>>>();
		List<List<UIComponent>> row = null;
		for (Component c : target.getChildren()) {
			Object base = c instanceof LuaComponent ? ((LuaComponent<?>) c).getBaseComponent() : c;
			// A row begins at the first child and at each Br, so a leading Br adds no empty row,
			// but two Brs in a row leave a row with one empty cell; the children A, Tab, B, Br, C
			// give the rows [[A],[B]] and [[C]].
			if (row == null || base instanceof Br) {
				row = new ArrayList<List<UIComponent>>();
				row.add(new ArrayList<UIComponent>());
				rows.add(row);
			}
			if (base instanceof Tab) {
				row.add(new ArrayList<UIComponent>());
			} else if (!(base instanceof Br)) {
				row.get(row.size() - 1).add((UIComponent) c);
			}
		}
		return rows;
	}

	/**
	 * The column widths, then the row heights.
	 */
	private static List<float[]> measure(List<List<List<UIComponent>>> rows) {
		float[] widths = new float[0], heights = new float[rows.size()];
		for (int r = 0; r < rows.size(); r++) {
			List<List<UIComponent>> row = rows.get(r);
			// The widths array grows to the row with the most cells; a cell's width is the sum of
			// its children's widths because they sit side by side, while a row's height is its
			// tallest child.
			if (widths.length < row.size()) {
				widths = java.util.Arrays.copyOf(widths, row.size());
			}
			for (int k = 0; k < row.size(); k++) {
				float w = 0;
				for (UIComponent c : row.get(k)) {
					Vector2f size = c.getPreferredSize();
					w += size.x;
					heights[r] = Math.max(heights[r], size.y);
				}
				widths[k] = Math.max(widths[k], w);
			}
		}
		List<float[]> result = new ArrayList<float[]>();
		result.add(widths);
		result.add(heights);
		return result;
	}

	@Override
	public void layout(UIComponent target) {
		List<List<List<UIComponent>>> rows = rows(target);
		List<float[]> sizes = measure(rows);
		// Rows stack downward from the top inner edge because y points up; x goes back to the left
		// inset for each row and steps by whole column widths, so cells line up across rows.
		float y = target.getSize().y - insets.w;
		for (int r = 0; r < rows.size(); r++) {
			float rowHeight = sizes.get(1)[r];
			float x = insets.x;
			y -= rowHeight;
			for (int k = 0; k < rows.get(r).size(); k++) {
				float cx = x;
				for (UIComponent c : rows.get(r).get(k)) {
					Vector2f size = c.getPreferredSize();
					// Centres each child in its row: a 10-high child in a 20-high row sits 5 above
					// the row's bottom.
					c.setPosition(cx, y + (rowHeight - size.y) / 2, size.x, size.y);
					cx += size.x;
				}
				x += sizes.get(0)[k];
			}
		}
	}

	@Override
	public Vector2f getPreferredSize(UIComponent component) {
		// The insets plus the sum of all column widths and all row heights; no gap is added
		// between cells.
		Vector2f size = new Vector2f(insets.x + insets.z, insets.y + insets.w);
		List<float[]> sizes = measure(rows(component));
		for (float w : sizes.get(0)) {
			size.x += w;
		}
		for (float h : sizes.get(1)) {
			size.y += h;
		}
		return size;
	}
}
