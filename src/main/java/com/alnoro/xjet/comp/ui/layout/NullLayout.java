/*
 * Leaves the children at the positions they were given and reports a size that reaches every
 * child's far edges.
 */
package com.alnoro.xjet.comp.ui.layout;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.ui.Layout;
import com.alnoro.xjet.comp.ui.UIComponent;

import javax.vecmath.Point4f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

/**
 * Leaves the children where they are placed; the preferred size holds them all.
 */
public class NullLayout implements Layout {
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

	@Override
	public void layout(UIComponent target) {
	}

	@Override
	public Vector2f getPreferredSize(UIComponent component) {
		Vector2f size = new Vector2f();
		for (Component c : component.getChildren()) {
			Point4f p = ((UIComponent) c).getPosition();
			// A position is x, y, width, height, so x + z and y + w are a child's right and top
			// edges; the size starts at zero, so no children give (0, 0), and hidden children
			// count too.
			size.set(Math.max(size.x, p.x + p.z), Math.max(size.y, p.y + p.w));
		}
		return size;
	}
}
