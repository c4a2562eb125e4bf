package com.alnoro.xjet.comp.ui.layout;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.ui.Layout;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.lua.comp.LuaComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.vecmath.Point4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

/**
 * Places the visible children one after another, at their preferred length along the axis
 * (orientation 0: left to right, 1: bottom to top; reversed: the other way round) with spacing
 * between them, filling the other axis inside the insets {left, bottom, right, top}; align puts the
 * row at the start (-1), centre (0) or end (1). A Br child starts a new line: the lines stand
 * across the axis (rows from the top down, columns from the left), each as thick as its thickest
 * child plus an equal share of the room left.
 */
public class FlowLayout implements Layout {
	private int orientation = 1;
	private int align = -1;
	private boolean reversed;
	private float spacing = 5;
	private Vector4f insets = new Vector4f(5, 5, 5, 5);

	@Property
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	@Property
	public void setAlign(int align) {
		this.align = align;
	}

	@Property
	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}

	@Property
	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	@Override
	@Property
	public void setInsets(Vector4f insets) {
		this.insets = insets;
	}

	@Override
	public Vector4f getInsets() {
		return insets;
	}

	/**
	 * The visible children, in lines: a Br child ends a line.
	 */
	private List<List<UIComponent>> lines(UIComponent target) {
		List<List<UIComponent>> lines = new ArrayList<List<UIComponent>>();
		List<UIComponent> line = new ArrayList<UIComponent>();
		lines.add(line);
		for (Component c : target.getChildren()) {
			Object base = c instanceof LuaComponent ? ((LuaComponent<?>) c).getBaseComponent() : c;
			if (base instanceof Br) {
				line = new ArrayList<UIComponent>();
				lines.add(line);
			} else if (((UIComponent) c).isVisible()) {
				line.add((UIComponent) c);
			}
		}
		if (reversed) {
			lines.forEach(Collections::reverse);
		}
		return lines;
	}

	/**
	 * A line's preferred length along the axis (x) and its thickness across it (y).
	 */
	private Vector2f measure(List<UIComponent> line) {
		Vector2f m = new Vector2f(Math.max(0, line.size() - 1) * spacing, 0);
		for (UIComponent c : line) {
			Vector2f p = c.getPreferredSize();
			m.x += orientation == 0 ? p.x : p.y;
			m.y = Math.max(m.y, orientation == 0 ? p.y : p.x);
		}
		return m;
	}

	/**
	 * Along the axis: the longest line; across: the lines' thicknesses and the spacing between
	 * them; both with the insets.
	 */
	@Override
	public Vector2f getPreferredSize(UIComponent target) {
		List<List<UIComponent>> lines = lines(target);
		float along = 0, across = (lines.size() - 1) * spacing;
		for (List<UIComponent> line : lines) {
			Vector2f m = measure(line);
			along = Math.max(along, m.x);
			across += m.y;
		}
		return orientation == 0 ? new Vector2f(along + insets.x + insets.z, across + insets.y + insets.w)
				: new Vector2f(across + insets.x + insets.z, along + insets.y + insets.w);
	}

	@Override
	public void layout(UIComponent target) {
		Vector2f size = target.getSize();
		Vector2f pref = getPreferredSize(target);
		List<List<UIComponent>> lines = lines(target);
		float extra = (orientation == 0 ? size.y - pref.y : size.x - pref.x) / lines.size();
		float cross = orientation == 0 ? size.y - insets.w : insets.x;
		for (List<UIComponent> line : lines) {
			Vector2f m = measure(line);
			float thickness = m.y + extra;
			float free = (orientation == 0 ? size.x - insets.x - insets.z : size.y - insets.y - insets.w) - m.x;
			float at = (orientation == 0 ? insets.x : insets.y) + (align < 0 ? 0 : align == 0 ? free / 2 : free);
			for (UIComponent c : line) {
				Vector2f p = c.getPreferredSize();
				if (orientation == 0) {
					c.setPosition(new Point4f(at, cross - thickness, p.x, thickness));
					at += p.x + spacing;
				} else {
					c.setPosition(new Point4f(cross, at, thickness, p.y));
					at += p.y + spacing;
				}
			}
			cross += orientation == 0 ? -thickness - spacing : thickness + spacing;
		}
	}
}
