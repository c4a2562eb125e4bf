package com.alnoro.xjet.comp.ui;

import javax.vecmath.Point2f;

/**
 * Mouse input of a component: the position is in the component, the offset the same point in its
 * parent. A handler that returns true consumes the event.
 */
public interface MouseListener {
	enum MouseButton {
		LEFT, RIGHT, MIDDLE
	}

	enum MouseWheel {
		VERTICAL, HORIZONTAL
	}

	boolean mousePressed(Point2f position, Point2f offset, MouseButton button);

	boolean mouseReleased(Point2f position, Point2f offset, MouseButton button);

	boolean mouseDragged(Point2f position, Point2f offset, MouseButton button);

	void mouseEntered(Point2f position, Point2f offset);

	void mouseMoved(Point2f position, Point2f offset);

	void mouseLeft(Point2f position, Point2f offset);

	boolean mouseWheel(Point2f position, Point2f offset, MouseWheel wheel, int direction);
}
