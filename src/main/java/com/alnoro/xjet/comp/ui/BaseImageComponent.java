package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.texture.TexturePart;

import javax.vecmath.Vector2f;

/**
 * An image stretched over the component and tinted by fgColor. Setting the image gives the
 * component the image's own size unless it was given another one.
 */
public class BaseImageComponent extends BaseUIComponent {
	protected TexturePart img;

	public BaseImageComponent(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public TexturePart getImg() {
		return img;
	}

	@Property
	public void setImg(TexturePart img) {
		if (getSize().equals(naturalSize(this.img))) {
			setSize(naturalSize(img));
		}
		this.img = img;
	}

	/**
	 * The image's size in pixels; 0, 0 without one.
	 */
	protected static Vector2f naturalSize(TexturePart img) {
		return img == null ? new Vector2f() : new Vector2f(img.getWidth(), img.getHeight());
	}

	/**
	 * The set size, else the image's.
	 */
	@Override
	@Property
	public Vector2f getPreferredSize() {
		return preferredSize != null ? preferredSize : naturalSize(img);
	}

	/**
	 * The whole image over the component, tinted by fgColor: the image's top row (Y1) at the top.
	 */
	@Override
	public void draw(Graphics gfx) {
		if (img == null) {
			return;
		}
		int id = img.getTexture().getId();
		float u1 = (float) img.getX1(), v1 = (float) img.getY1(), u2 = (float) img.getX2(), v2 = (float) img.getY2();
		float w = position.z, h = position.w, r = fgColor.x, g = fgColor.y, b = fgColor.z, a = fgColor.w;
		gfx.drawTexturedTriangle(id, 0, h, u1, v1, r, g, b, a, w, h, u2, v1, r, g, b, a, w, 0, u2, v2, r, g, b, a);
		gfx.drawTexturedTriangle(id, 0, h, u1, v1, r, g, b, a, w, 0, u2, v2, r, g, b, a, 0, 0, u1, v2, r, g, b, a);
	}
}
