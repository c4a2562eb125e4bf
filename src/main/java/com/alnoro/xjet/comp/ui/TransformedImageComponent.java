package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.AbstractUI;

/**
 * An image turned by rotation degrees (counter-clockwise) about the component's centre.
 */
public class TransformedImageComponent extends BaseImageComponent {
	protected float rotation;

	public TransformedImageComponent(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public float getRotation() {
		return rotation;
	}

	@Property
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	@Override
	public void draw(Graphics gfx) {
		gfx.pushTransform();
		gfx.translateTransform(position.z / 2, position.w / 2);
		gfx.rotateTransform(rotation);
		drawImage(gfx, img, -position.z / 2, -position.w / 2, position.z, position.w);
		gfx.popTransform();
	}
}
