/*
 * Declares what the window and the parent components use to place, draw, focus and route input to
 * a component: geometry, colours, listener lists reached by count and index, focus order,
 * alignment, clipping and depth order.
 */
package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.XJetWindow;

import javax.vecmath.Point4f;
import javax.vecmath.Tuple4f;
import javax.vecmath.Vector2f;

/**
 * A component that is drawn in a window and takes input. Its position {x, y, w, h} is relative to
 * its parent, y up.
 */
public interface UIComponent extends Component {
	Point4f getPosition();

	void setPosition(Point4f position);

	void setPosition(float x, float y, float w, float h);

	/**
	 * The width and height, the last two values of the position.
	 */
	Vector2f getSize();

	void setSize(Vector2f size);

	void setSize(float w, float h);

	boolean isVisible();

	void setVisible(boolean visible);

	boolean isEnabled();

	void setEnabled(boolean enabled);

	void draw(Graphics gfx);

	Tuple4f getFgColor();

	void setFgColor(Tuple4f color);

	Tuple4f getBgColor();

	void setBgColor(Tuple4f color);

	int getMouseListenerCount();

	MouseListener getMouseListener(int index);

	void addMouseListener(MouseListener listener);

	void removeMouseListener(MouseListener listener);

	int getKeyListenerCount();

	KeyListener getKeyListener(int index);

	void addKeyListener(KeyListener listener);

	void removeKeyListener(KeyListener listener);

	/**
	 * DefaultFocusContainer orders by this and skips components whose index is 0 or less.
	 */
	int getFocusIndex();

	void setFocusIndex(int index);

	FocusContainer getFocusContainer();

	void setFocusContainer(FocusContainer container);

	boolean isFocused();

	void setFocused(boolean focused);

	Vector2f getPreferredSize();

	void setPreferredSize(Vector2f size);

	Point4f getClipRect();

	void setClipRect(Point4f clipRect);

	int getDepth();

	void setDepth(int depth);

	/**
	 * Orders the children by ascending depth.
	 */
	void sortChildrens();

	/**
	 * In the base component, moves the child to the end of the children (to the start for the
	 * bottom), and does nothing if it is not a child.
	 */
	void moveChildToTop(UIComponent child);

	void moveChildToBottom(UIComponent child);

	Cursor getCursor();

	/**
	 * The window that holds the component; the base component finds it through the parents and
	 * gives null when none leads to one.
	 */
	XJetWindow getWindow();

	int getHalign();

	void setHalign(int align);

	int getValign();

	void setValign(int align);

	/**
	 * Runs work on behalf of this component.
	 */
	void invoke(Runnable runnable);
}
