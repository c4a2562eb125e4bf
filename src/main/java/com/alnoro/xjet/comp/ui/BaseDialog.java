package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import javax.vecmath.Point4f;
import javax.vecmath.Vector2f;

/**
 * A dialog: a frame component drawn first and kept at {0, 0, w, h}; while it is modal and
 * visible its window ignores input outside it. It is popped out when it is the root of a window
 * of its own.
 */
public class BaseDialog extends BaseWindow {
	private UIComponent frame;
	private boolean modal;

	public BaseDialog(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public UIComponent getFrame() {
		return frame;
	}

	@Property
	public void setFrame(UIComponent frame) {
		this.frame = frame;
		BasePanel.fitFrame(frame, position);
	}

	@Property
	public boolean isModal() {
		return modal;
	}

	@Property
	public void setModal(boolean modal) {
		this.modal = modal;
	}

	@Property
	public boolean isPoppedOut() {
		return parent == null && getWindow() != null;
	}

	/**
	 * Draws it over its siblings.
	 */
	public void bringToFront() {
		if (parent != null) {
			parent.moveChildToTop(instance);
		}
	}

	@Override
	@Property
	public void setPosition(Point4f position) {
		super.setPosition(position);
		BasePanel.fitFrame(frame, position);
	}

	@Override
	@Property
	public void setSize(Vector2f size) {
		setPosition(new Point4f(position.x, position.y, size.x, size.y));
	}

	@Override
	public void draw(Graphics gfx) {
		BasePanel.drawTree(gfx, frame);
	}
}
