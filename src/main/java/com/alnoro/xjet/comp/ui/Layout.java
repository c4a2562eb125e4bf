package com.alnoro.xjet.comp.ui;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

/**
 * Places the children of a component. Insets are {left, bottom, right, top}.
 */
public interface Layout {
	void setInsets(Vector4f paddingFromBorder);

	Vector4f getInsets();

	void layout(UIComponent target);

	Vector2f getPreferredSize(UIComponent component);
}
