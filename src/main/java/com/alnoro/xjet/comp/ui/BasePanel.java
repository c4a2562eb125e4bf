package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import javax.vecmath.Point4f;
import javax.vecmath.Vector2f;

/**
 * A panel: its frame component shows its colours (drawn first, kept at {0, 0, w, h}, outside the
 * child list) and its layout places its children when its size changes.
 */
public class BasePanel extends BaseUIComponent {
	private UIComponent frame;

	public BasePanel(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public UIComponent getFrame() {
		return frame;
	}

	@Property
	public void setFrame(UIComponent frame) {
		this.frame = frame;
		fitFrame(frame, position);
	}

	@Override
	@Property
	public void setPosition(Point4f position) {
		boolean resized = position.z != this.position.z || position.w != this.position.w;
		super.setPosition(position);
		fitFrame(frame, position);
		if (resized) {
			doLayout();
		}
	}

	@Override
	@Property
	public void setSize(Vector2f size) {
		setPosition(new Point4f(position.x, position.y, size.x, size.y));
	}

	@Override
	public void postInit() {
		doLayout();
	}

	@Override
	public void draw(Graphics gfx) {
		drawTree(gfx, frame);
	}

	/**
	 * Keeps a frame at {0, 0, w, h} of its owner.
	 */
	static void fitFrame(UIComponent frame, Point4f position) {
		if (frame != null) {
			frame.setPosition(0, 0, position.z, position.w);
		}
	}

	/**
	 * Draws a component that is no child at its place, then its visible children.
	 */
	static void drawTree(Graphics gfx, UIComponent c) {
		if (c == null || !c.isVisible()) {
			return;
		}
		gfx.pushTransform();
		gfx.translateTransform(c.getPosition().x, c.getPosition().y);
		c.draw(gfx);
		for (Component child : c.getChildren()) {
			drawTree(gfx, (UIComponent) child);
		}
		gfx.popTransform();
	}
}
