/*
 * Gives each mouse event a do-nothing default. The three button handlers and the wheel handler
 * return false, leaving the event unconsumed, and the enter, move and leave handlers do nothing. A
 * subclass overrides only what it needs, as BaseTextEditor does for press, drag and release.
 */
package com.alnoro.xjet.comp.ui;

import javax.vecmath.Point2f;

/**
 * A mouse listener that consumes nothing; delegates override the events they handle.
 */
public abstract class MouseAdapter implements MouseListener {
	@Override
	public boolean mousePressed(Point2f position, Point2f offset, MouseButton button) {
		return false;
	}

	@Override
	public boolean mouseReleased(Point2f position, Point2f offset, MouseButton button) {
		return false;
	}

	@Override
	public boolean mouseDragged(Point2f position, Point2f offset, MouseButton button) {
		return false;
	}

	@Override
	public void mouseEntered(Point2f position, Point2f offset) {
	}

	@Override
	public void mouseMoved(Point2f position, Point2f offset) {
	}

	@Override
	public void mouseLeft(Point2f position, Point2f offset) {
	}

	@Override
	public boolean mouseWheel(Point2f position, Point2f offset, MouseWheel wheel, int direction) {
		return false;
	}
}
