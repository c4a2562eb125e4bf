package com.alnoro.xjet.comp.ui.layout;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.ui.Layout;
import com.alnoro.xjet.comp.ui.UIComponent;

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
 * row at the start (-1), centre (0) or end (1).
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

	private List<UIComponent> children(UIComponent target) {
		List<UIComponent> children = new ArrayList<UIComponent>();
		for (Component c : target.getChildren()) {
			if (((UIComponent) c).isVisible()) {
				children.add((UIComponent) c);
			}
		}
		if (reversed) {
			Collections.reverse(children);
		}
		return children;
	}

	/**
	 * Along the axis: the preferred lengths and the spacing; across: the largest; both with the
	 * insets.
	 */
	@Override
	public Vector2f getPreferredSize(UIComponent target) {
		float along = 0, across = 0;
		List<UIComponent> children = children(target);
		for (UIComponent c : children) {
			Vector2f p = c.getPreferredSize();
			along += orientation == 0 ? p.x : p.y;
			across = Math.max(across, orientation == 0 ? p.y : p.x);
		}
		along += Math.max(0, children.size() - 1) * spacing;
		return orientation == 0 ? new Vector2f(along + insets.x + insets.z, across + insets.y + insets.w)
				: new Vector2f(across + insets.x + insets.z, along + insets.y + insets.w);
	}

	@Override
	public void layout(UIComponent target) {
		Vector2f size = target.getSize();
		Vector2f pref = getPreferredSize(target);
		float free = orientation == 0 ? size.x - pref.x : size.y - pref.y;
		float at = (orientation == 0 ? insets.x : insets.y) + (align < 0 ? 0 : align == 0 ? free / 2 : free);
		for (UIComponent c : children(target)) {
			Vector2f p = c.getPreferredSize();
			if (orientation == 0) {
				c.setPosition(new Point4f(at, insets.y, p.x, size.y - insets.y - insets.w));
				at += p.x + spacing;
			} else {
				c.setPosition(new Point4f(insets.x, at, size.x - insets.x - insets.z, p.y));
				at += p.y + spacing;
			}
		}
	}
}
