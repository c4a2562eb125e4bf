/*
 * Holds the state shared by UI components and serves the property getters and setters, mostly by
 * storing and returning fields. The position packs x, y, width and height into one Point4f, so the
 * size accessors read and rebuild its last two values. Layout and preferred size are computed for
 * instance, which is this until setInstance gives a wrapper. Window and focus container are found
 * by climbing the parents. Children and listeners are plain lists kept in the order added, until
 * sortChildrens or the move methods reorder the children.
 */
package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.subsys.ui.XJetWindow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.vecmath.Color4f;
import javax.vecmath.Point4f;
import javax.vecmath.Tuple4f;
import javax.vecmath.Vector2f;

/**
 * The plain component: the properties every component has, its children (the wrappers that Lua
 * sees, sorted by depth) and its listeners. It draws nothing itself; the window draws the tree.
 */
public class BaseUIComponent implements UIComponent {
	protected final String name;
	protected final UIComponent parent;
	protected final AbstractUI ui;
	/**
	 * Defaults to this; layout calls are given this reference, so a wrapper set later is what the
	 * layout sees.
	 */
	protected UIComponent instance = this;

	/**
	 * Each child must be a UIComponent for sortChildrens, which casts every entry to read its
	 * depth.
	 */
	private final List<Component> children = new ArrayList<Component>();
	private final List<MouseListener> mouseListeners = new ArrayList<MouseListener>();
	private final List<KeyListener> keyListeners = new ArrayList<KeyListener>();

	/**
	 * Holds x, y, width, height; a new component is at 0,0 with a size of 0 by 0.
	 */
	protected Point4f position = new Point4f();
	protected boolean visible = true;
	protected boolean enabled = true;
	protected Tuple4f fgColor = new Color4f(1, 1, 1, 1);
	protected Tuple4f bgColor = new Color4f(0, 0, 0, 0);
	protected int depth;
	protected int focusIndex;
	protected boolean focused;
	protected Cursor cursor;
	protected FocusContainer focusContainer;
	/**
	 * Null means no fixed size, so getPreferredSize falls back to the layout or the current size.
	 */
	protected Vector2f preferredSize;
	/**
	 * Both start at 0, which the text components take as centred.
	 */
	protected int halign;
	protected int valign;
	protected Point4f clipRect;
	protected Layout layout;

	public BaseUIComponent(String name, UIComponent parent, AbstractUI ui) {
		this.name = name;
		this.parent = parent;
		this.ui = ui;
	}

	/**
	 * The wrapper that stands for this delegate in the tree.
	 */
	public void setInstance(UIComponent instance) {
		this.instance = instance;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Component getParent() {
		return parent;
	}

	@Override
	public List<Component> getChildren() {
		return children;
	}

	@Override
	public void addChild(Component child) {
		children.add(child);
	}

	@Override
	public void removeChild(Component child) {
		children.remove(child);
	}

	@Override
	public void init() {
	}

	@Override
	public void postInit() {
	}

	@Override
	public void done() {
	}

	@Override
	public void draw(Graphics gfx) {
	}

	@Override
	public void invoke(Runnable runnable) {
		// Runs at once on the calling thread, before invoke returns.
		runnable.run();
	}

	@Override
	public XJetWindow getWindow() {
		// Asks each parent in turn; a component with no parent answers null unless a subclass
		// overrides this.
		return parent == null ? null : parent.getWindow();
	}

	@Override
	@Property
	public Point4f getPosition() {
		// Returns the stored object, so changing it moves or resizes the component without a
		// setter call.
		return position;
	}

	/**
	 * Sets the size too, from the third and fourth values.
	 */
	@Override
	@Property
	public void setPosition(Point4f position) {
		// Copies the argument, so later changes to the caller's object do not reach this
		// component.
		this.position = new Point4f(position);
	}

	@Override
	public void setPosition(float x, float y, float w, float h) {
		setPosition(new Point4f(x, y, w, h));
	}

	@Override
	@Property
	public Vector2f getSize() {
		// A new vector on each call, so changing it does not resize the component; for position
		// {10, 20, 100, 30} it is (100, 30).
		return new Vector2f(position.z, position.w);
	}

	@Override
	@Property
	public void setSize(Vector2f size) {
		// Keeps x and y but replaces the whole Point4f, so a position object fetched earlier stops
		// tracking the component.
		position = new Point4f(position.x, position.y, size.x, size.y);
	}

	@Override
	public void setSize(float w, float h) {
		setSize(new Vector2f(w, h));
	}

	@Override
	@Property
	public boolean isVisible() {
		return visible;
	}

	@Override
	@Property
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	@Property
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	@Property
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	@Property
	public Tuple4f getFgColor() {
		// The stored colour itself; setFgColor and setBgColor keep the given object rather than a
		// copy, so later changes to it show.
		return fgColor;
	}

	@Override
	@Property
	public void setFgColor(Tuple4f color) {
		fgColor = color;
	}

	@Override
	@Property
	public Tuple4f getBgColor() {
		return bgColor;
	}

	@Override
	@Property
	public void setBgColor(Tuple4f color) {
		bgColor = color;
	}

	@Override
	@Property
	public int getDepth() {
		return depth;
	}

	@Override
	@Property
	public void setDepth(int depth) {
		this.depth = depth;
	}

	@Override
	@Property
	public int getFocusIndex() {
		return focusIndex;
	}

	@Override
	@Property
	public void setFocusIndex(int index) {
		focusIndex = index;
	}

	@Override
	@Property
	public boolean isFocused() {
		return focused;
	}

	@Override
	@Property
	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	@Override
	@Property
	public Cursor getCursor() {
		return cursor;
	}

	@Property
	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	/**
	 * The nearest container among this component and its parents.
	 */
	@Override
	@Property
	public FocusContainer getFocusContainer() {
		// Returns null when no component up to the root has one.
		if (focusContainer == null && parent != null) {
			return parent.getFocusContainer();
		}
		return focusContainer;
	}

	@Override
	@Property
	public void setFocusContainer(FocusContainer container) {
		focusContainer = container;
	}

	/**
	 * The set size, else the layout's, else the current size.
	 */
	@Override
	@Property
	public Vector2f getPreferredSize() {
		if (preferredSize != null) {
			return preferredSize;
		}
		// For example, with neither a set size nor a layout, a component at {0, 0, 50, 20} prefers
		// (50, 20).
		return layout != null ? layout.getPreferredSize(instance) : getSize();
	}

	@Override
	@Property
	public void setPreferredSize(Vector2f size) {
		preferredSize = size;
	}

	@Override
	@Property
	public int getHalign() {
		return halign;
	}

	@Override
	@Property
	public void setHalign(int align) {
		halign = align;
	}

	@Override
	@Property
	public int getValign() {
		return valign;
	}

	@Override
	@Property
	public void setValign(int align) {
		valign = align;
	}

	@Override
	@Property
	public Point4f getClipRect() {
		return clipRect;
	}

	@Override
	@Property
	public void setClipRect(Point4f clipRect) {
		this.clipRect = clipRect;
	}

	@Property
	public Layout getLayout() {
		return layout;
	}

	@Property
	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	/**
	 * Places the children with the layout, if there is one.
	 */
	public void doLayout() {
		if (layout != null) {
			layout.layout(instance);
		}
	}

	@Override
	public void sortChildrens() {
		// Ascending depth; List.sort is stable, so children of equal depth keep their current
		// order.
		children.sort(Comparator.comparingInt(c -> ((UIComponent) c).getDepth()));
	}

	@Override
	public void moveChildToTop(UIComponent child) {
		// Only a present child is moved; removing it first keeps it from appearing twice.
		if (children.remove(child)) {
			children.add(child);
		}
	}

	@Override
	public void moveChildToBottom(UIComponent child) {
		if (children.remove(child)) {
			children.add(0, child);
		}
	}

	@Override
	public int getMouseListenerCount() {
		return mouseListeners.size();
	}

	@Override
	public MouseListener getMouseListener(int index) {
		return mouseListeners.get(index);
	}

	@Override
	public void addMouseListener(MouseListener listener) {
		// Duplicates are kept, and remove takes out only the first match, so a listener added
		// twice must be removed twice.
		mouseListeners.add(listener);
	}

	@Override
	public void removeMouseListener(MouseListener listener) {
		mouseListeners.remove(listener);
	}

	@Override
	public int getKeyListenerCount() {
		return keyListeners.size();
	}

	@Override
	public KeyListener getKeyListener(int index) {
		return keyListeners.get(index);
	}

	@Override
	public void addKeyListener(KeyListener listener) {
		// Same rules as the mouse listeners; BaseTextEditor removes before adding so that the
		// parent holds its key listener once.
		keyListeners.add(listener);
	}

	@Override
	public void removeKeyListener(KeyListener listener) {
		keyListeners.remove(listener);
	}
}
