/*
 * Scrolls its content as a whole. Each content child's first seen position is kept in home, and
 * layoutContent places it at that position plus an offset taken from the two bars'
 * scrollerPosition. Input moves a bar through BaseScrollBar.moveTo, whose setter calls
 * layoutContent back, so the bars are the only scroll state. The y axis points up, so the offset
 * puts the content's top edge at the view's top at vertical position 0.
 */
package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.vecmath.Point2f;
import javax.vecmath.Point4f;
import javax.vecmath.Vector4f;

/**
 * Shows its content (every child but "frame" and the two scroll bars) through the view inside its
 * insets, clipped; at scroller positions 0 the content's top left corner is shown. The bars, the
 * wheel and dragging the content (panCursor) scroll it.
 */
public class BaseScrollPane extends BaseUIComponent {
	/**
	 * The index matches orientation: 1 is the horizontal bar and 2 the vertical one.
	 */
	private static final List<String> PARTS = Arrays.asList("frame", "horizontalScrollBar", "verticalScrollBar");
	private static final float WHEEL_STEP = 30;

	/**
	 * Offsets are added to these first positions and not to the current ones, so repeated layouts
	 * do not pile up. Entries are keyed by identity and never removed.
	 */
	private final Map<Component, Point4f> home = new IdentityHashMap<Component, Point4f>();
	private Vector4f insets = new Vector4f();
	private Cursor panCursor;
	private float contentWidth, contentHeight;
	private Point2f panFrom;
	private float panH, panV;

	public BaseScrollPane(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
		addMouseListener(new MouseAdapter() {
			@Override
			public boolean mousePressed(Point2f pos, Point2f offset, MouseButton button) {
				// Drags move relative to the bar positions recorded at the press.
				panFrom = pos;
				panH = position(1);
				panV = position(2);
				return true;
			}

			@Override
			public boolean mouseDragged(Point2f pos, Point2f offset, MouseButton button) {
				// Dragging right lowers the horizontal position and dragging up raises the
				// vertical one. When the content fits, the divisor is 0 or negative; move drops a
				// NaN or infinite result.
				move(1, panH - (pos.x - panFrom.x) / (contentWidth - viewWidth()));
				move(2, panV + (pos.y - panFrom.y) / (contentHeight - viewHeight()));
				return true;
			}

			@Override
			public boolean mouseReleased(Point2f pos, Point2f offset, MouseButton button) {
				return true;
			}

			@Override
			public boolean mouseWheel(Point2f pos, Point2f offset, MouseWheel wheel, int direction) {
				int orientation = wheel == MouseWheel.VERTICAL ? 2 : 1;
				// One notch is 30 pixels, turned into a fraction of the scrollable length; max(1,
				// …) keeps the divisor at least 1.
				move(orientation, position(orientation) - direction * WHEEL_STEP / Math.max(1, orientation == 1 ? contentWidth - viewWidth() : contentHeight - viewHeight()));
				return true;
			}
		});
	}

	private UIComponent bar(int orientation) {
		for (Component c : getChildren()) {
			if (c.getName() != null && c.getName().equals(PARTS.get(orientation))) {
				return (UIComponent) c;
			}
		}
		return null;
	}

	private float position(int orientation) {
		UIComponent bar = bar(orientation);
		// Without that bar, its position counts as 0.
		return bar == null ? 0 : ((BaseScrollBar) ((LuaComponent<?>) bar).getBaseComponent()).getScrollerPosition();
	}

	private void move(int orientation, float to) {
		if (bar(orientation) != null && !Float.isNaN(to) && !Float.isInfinite(to)) {
			BaseScrollBar.moveTo(bar(orientation), to);
		}
	}

	private float viewWidth() {
		return position.z - insets.x - insets.z;
	}

	private float viewHeight() {
		return position.w - insets.y - insets.w;
	}

	/**
	 * Places the content for the scroller positions and tells the bars the content's size.
	 */
	void layoutContent() {
		contentWidth = 0;
		contentHeight = 0;
		for (Component c : getChildren()) {
			// A child whose name is null is not in PARTS, so it counts as content.
			if (!PARTS.contains(c.getName())) {
				// The content size runs from 0, 0 to the far edges, not from the leftmost child.
				Point4f p = home.computeIfAbsent(c, k -> new Point4f(((UIComponent) k).getPosition()));
				contentWidth = Math.max(contentWidth, p.x + p.z);
				contentHeight = Math.max(contentHeight, p.y + p.w);
			}
		}
		// With insets.x 10, contentWidth 500, viewWidth 200 and position 0.5, dx = 10 - 0.5*300 =
		// -140.
		float dx = insets.x - position(1) * Math.max(0, contentWidth - viewWidth());
		// With viewHeight 200, contentHeight 500 and insets.y 0: at position 0 dy is -300, so the
		// top edge (500) lands at 200, the view's top; at position 1 dy is 0 and the bottom shows.
		float dy = insets.y + viewHeight() - contentHeight + position(2) * Math.max(0, contentHeight - viewHeight());
		for (Map.Entry<Component, Point4f> e : home.entrySet()) {
			Point4f p = e.getValue();
			((UIComponent) e.getKey()).setPosition(p.x + dx, p.y + dy, p.z, p.w);
		}
		// Indexed by orientation; slot 0 is unused.
		float[] range = { 0, contentWidth, contentHeight };
		float[] view = { 0, viewWidth(), viewHeight() };
		for (int orientation = 1; orientation <= 2; orientation++) {
			UIComponent bar = bar(orientation);
			if (bar != null) {
				((BaseScrollBar) ((LuaComponent<?>) bar).getBaseComponent()).setScrollRange(range[orientation]);
				// A bar is shown only when the content is longer than the view on its axis.
				bar.setVisible(range[orientation] > view[orientation]);
			}
		}
		setClipRect(new Point4f(insets.x, insets.y, viewWidth(), viewHeight()));
	}

	@Override
	@Property
	public void setPosition(Point4f position) {
		super.setPosition(position);
		layoutContent();
	}

	@Override
	public void postInit() {
		layoutContent();
	}

	@Property
	public Vector4f getInsets() {
		return insets;
	}

	@Property
	public void setInsets(Vector4f insets) {
		this.insets = insets;
		layoutContent();
	}

	@Property
	public Cursor getPanCursor() {
		return panCursor;
	}

	@Property
	public void setPanCursor(Cursor panCursor) {
		this.panCursor = panCursor;
	}

	/**
	 * The pan cursor over the content, unless a cursor is set.
	 */
	@Override
	@Property
	public Cursor getCursor() {
		// An explicit cursor wins over panCursor.
		return cursor != null ? cursor : panCursor;
	}
}
