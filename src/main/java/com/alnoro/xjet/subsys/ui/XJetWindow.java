package com.alnoro.xjet.subsys.ui;

import com.alnoro.jxplm.display.JXPLMWindow;
import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.ui.BaseDialog;
import com.alnoro.xjet.comp.ui.Cursor;
import com.alnoro.xjet.comp.ui.DefaultCursor;
import com.alnoro.xjet.comp.ui.FocusContainer;
import com.alnoro.xjet.comp.ui.KeyListener;
import com.alnoro.xjet.comp.ui.MouseListener;
import com.alnoro.xjet.comp.ui.MouseListener.MouseButton;
import com.alnoro.xjet.comp.ui.MouseListener.MouseWheel;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.graphics.GraphicsContext;
import com.alnoro.xjet.lua.comp.LuaComponent;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point2f;
import javax.vecmath.Point4f;

/**
 * A window of the simulator showing a component tree. The root's position is the window's place
 * on the screen; every other position is relative to the parent, y up. The window draws the tree
 * each frame, hands the mouse to the top-most component under it (and on to its parents until one
 * consumes it), the keys to the focused component, and shows the hovered component's cursor.
 */
public class XJetWindow implements JXPLMWindow.Handler {
	private static final char TAB = '\t';
	private static final int SHIFT_FLAG = 1;
	private static final int UP_FLAG = 16;
	private static boolean debugDraw;

	private final AbstractUI ui;
	private final JXPLMWindow window;
	private UIComponent root;
	private UIComponent focus;
	private UIComponent pressed;
	private MouseButton pressedButton;
	private List<UIComponent> hovered = new ArrayList<UIComponent>();
	private final Point2f mouse = new Point2f();

	public XJetWindow(AbstractUI ui) {
		this.ui = ui;
		this.window = new JXPLMWindow(this);
	}

	public static void setDebugDraw(boolean debug) {
		debugDraw = debug;
	}

	public void setRoot(UIComponent root) {
		this.root = root;
	}

	public void destroy() {
		window.destroy();
		ui.windowDestroyed(this);
	}

	/**
	 * Moves the keyboard focus to the component.
	 */
	public void setFocus(UIComponent component) {
		if (focus == component) {
			return;
		}
		if (focus != null) {
			focus.setFocused(false);
		}
		focus = component;
		if (component != null) {
			component.setFocused(true);
			window.takeKeyboardFocus();
		}
	}

	/**
	 * The pointer in the component's coordinates.
	 */
	public Point2f getMousePos(UIComponent component) {
		Point2f p = new Point2f(mouse);
		for (UIComponent c = component; c != null; c = (UIComponent) c.getParent()) {
			p.x -= c.getPosition().x;
			p.y -= c.getPosition().y;
		}
		return p;
	}

	@Override
	public void draw() {
		Graphics gfx = GraphicsContext.getGraphics();
		if (root == null || !root.isVisible()) {
			return;
		}
		Point4f p = root.getPosition();
		gfx.pushTransform();
		gfx.setClipArea(p.x, p.y, p.z, p.w);
		drawTree(gfx, root, p.x, p.y, p);
		gfx.popTransform();
	}

	/**
	 * Draws the component at its place, then its visible children in list order; clip is the
	 * area (in window coordinates) its parent clips to.
	 */
	private void drawTree(Graphics gfx, UIComponent c, float x, float y, Point4f clip) {
		Point4f p = c.getPosition();
		gfx.pushTransform();
		gfx.translateTransform(p.x, p.y);
		c.draw(gfx);
		if (debugDraw) {
			gfx.drawRectangle(0, 0, p.z, p.w, 1, 0, 0, 1, 1);
		}
		Point4f r = c.getClipRect();
		Point4f childClip = r == null ? clip : new Point4f(x + r.x, y + r.y, r.z, r.w);
		if (r != null) {
			gfx.setClipArea(r.x, r.y, r.z, r.w);
		}
		for (Component child : new ArrayList<Component>(c.getChildren())) {
			UIComponent uc = (UIComponent) child;
			if (uc.isVisible()) {
				Point4f cp = uc.getPosition();
				drawTree(gfx, uc, x + cp.x, y + cp.y, childClip);
			}
		}
		if (r != null) {
			gfx.translateTransform(-x, -y);
			gfx.setClipArea(clip.x, clip.y, clip.z, clip.w);
		}
		gfx.popTransform();
	}

	/**
	 * The visible components under the point, the top-most first and the root last; empty when
	 * the point is outside the root.
	 */
	private List<UIComponent> componentsAt(float x, float y) {
		List<UIComponent> chain = new ArrayList<UIComponent>();
		UIComponent c = root;
		while (c != null && c.isVisible() && contains(c, x, y)) {
			chain.add(0, c);
			x -= c.getPosition().x;
			y -= c.getPosition().y;
			UIComponent next = null;
			List<Component> children = c.getChildren();
			for (int i = children.size() - 1; i >= 0 && next == null; i--) {
				UIComponent child = (UIComponent) children.get(i);
				if (child.isVisible() && contains(child, x, y)) {
					next = child;
				}
			}
			c = next;
		}
		return chain;
	}

	private static boolean contains(UIComponent c, float x, float y) {
		Point4f p = c.getPosition();
		return x >= p.x && y >= p.y && x <= p.x + p.z && y <= p.y + p.w;
	}

	/**
	 * The top-most visible modal dialog in the tree, or null.
	 */
	private static UIComponent modal(UIComponent c) {
		List<Component> children = c.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			UIComponent child = (UIComponent) children.get(i);
			UIComponent m = child.isVisible() ? modal(child) : null;
			if (m != null) {
				return m;
			}
		}
		Object d = c instanceof LuaComponent ? ((LuaComponent<?>) c).getBaseComponent() : c;
		return d instanceof BaseDialog && ((BaseDialog) d).isModal() ? c : null;
	}

	/**
	 * True when a modal dialog holds the input and the component is not inside it.
	 */
	private boolean outsideModal(UIComponent c) {
		UIComponent m = modal(root);
		while (c != null && c != m) {
			c = (UIComponent) c.getParent();
		}
		return c != m;
	}

	private interface MouseCall {
		boolean call(MouseListener l, Point2f position, Point2f offset);
	}

	/**
	 * Gives the event to each listener of the component; true when one consumed it.
	 */
	private boolean dispatch(UIComponent c, MouseCall call) {
		Point2f offset = getMousePos((UIComponent) c.getParent());
		Point2f position = new Point2f(offset.x - c.getPosition().x, offset.y - c.getPosition().y);
		boolean consumed = false;
		for (int i = 0; i < c.getMouseListenerCount(); i++) {
			consumed |= call.call(c.getMouseListener(i), position, offset);
		}
		return consumed;
	}

	@Override
	public boolean mouse(int x, int y, JXPLMWindow.MouseStatus status, int button) {
		mouse.set(x, y);
		if (status == JXPLMWindow.MouseStatus.DOWN) {
			List<UIComponent> chain = componentsAt(x, y);
			if (!chain.isEmpty() && outsideModal(chain.get(0))) {
				pressed = null;
				return true;
			}
			pressedButton = MouseButton.values()[Math.min(button, MouseButton.values().length - 1)];
			pressed = null;
			for (UIComponent c : chain) {
				if (c.getFocusIndex() > 0 && c.isEnabled()) {
					setFocus(c);
					break;
				}
			}
			for (UIComponent c : chain) {
				if (dispatch(c, (l, p, o) -> l.mousePressed(p, o, pressedButton))) {
					pressed = c;
					break;
				}
			}
			return !chain.isEmpty();
		}
		if (pressed == null) {
			return false;
		}
		UIComponent target = pressed;
		if (status == JXPLMWindow.MouseStatus.UP) {
			pressed = null;
			dispatch(target, (l, p, o) -> l.mouseReleased(p, o, pressedButton));
		} else {
			dispatch(target, (l, p, o) -> l.mouseDragged(p, o, pressedButton));
		}
		return true;
	}

	@Override
	public boolean wheel(int x, int y, int wheel, int clicks) {
		mouse.set(x, y);
		List<UIComponent> chain = componentsAt(x, y);
		if (!chain.isEmpty() && outsideModal(chain.get(0))) {
			return true;
		}
		for (UIComponent c : chain) {
			if (dispatch(c, (l, p, o) -> l.mouseWheel(p, o, MouseWheel.values()[wheel], clicks))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Follows the pointer: left for the components it left, entered for the new ones, moved for
	 * all under it.
	 */
	@Override
	public String cursor(int x, int y) {
		mouse.set(x, y);
		List<UIComponent> now = componentsAt(x, y);
		for (UIComponent c : hovered) {
			if (!now.contains(c)) {
				dispatch(c, (l, p, o) -> {
					l.mouseLeft(p, o);
					return false;
				});
			}
		}
		for (UIComponent c : now) {
			boolean entered = !hovered.contains(c);
			dispatch(c, (l, p, o) -> {
				if (entered) {
					l.mouseEntered(p, o);
				}
				l.mouseMoved(p, o);
				return false;
			});
		}
		hovered = now;
		if (now.isEmpty()) {
			return null;
		}
		for (UIComponent c : now) {
			Cursor cursor = c.getCursor();
			if (cursor != null) {
				return cursor.getName();
			}
		}
		return DefaultCursor.instance.getName();
	}

	/**
	 * Tab moves the focus through the focused component's container; other keys go to the
	 * focused component, and on to its parents until one consumes the key.
	 */
	@Override
	public void key(char key, int flags, int virtualKey) {
		if (focus == null) {
			return;
		}
		if (key == TAB) {
			if ((flags & UP_FLAG) == 0) {
				FocusContainer container = (outsideModal(focus) ? modal(root) : focus).getFocusContainer();
				UIComponent next = container == null ? null : container.getNext(focus, (flags & SHIFT_FLAG) != 0);
				if (next != null) {
					setFocus(next);
				}
			}
			return;
		}
		if (outsideModal(focus)) {
			return;
		}
		for (UIComponent c = focus; c != null; c = (UIComponent) c.getParent()) {
			for (int i = 0; i < c.getKeyListenerCount(); i++) {
				KeyListener l = c.getKeyListener(i);
				if ((flags & UP_FLAG) == 0 ? l.keyPressed(key, flags, (char) virtualKey) : l.keyReleased(key, flags, (char) virtualKey)) {
					return;
				}
			}
		}
	}
}
