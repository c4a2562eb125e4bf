package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import javax.vecmath.Point2f;

import org.luaj.vm2.LuaValue;

/**
 * A scroll bar (orientation 1 horizontal, 2 vertical) over content scrollRange long; its
 * scrollerPosition runs from 0 (left or top) to 1. Its Lua functions draw it and follow the
 * mouse; the wheel moves it too. A scroll pane that holds it follows its position.
 */
public class BaseScrollBar extends BaseUIComponent {
	private static final float WHEEL_STEP = 30;

	private int orientation = 2;
	private float scrollRange;
	private float scrollerPosition;

	public BaseScrollBar(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
		addMouseListener(new MouseAdapter() {
			@Override
			public boolean mouseWheel(Point2f pos, Point2f offset, MouseWheel wheel, int direction) {
				float length = orientation == 1 ? position.z : position.w;
				moveTo(instance, scrollerPosition - direction * WHEEL_STEP / Math.max(1, scrollRange - length));
				return true;
			}
		});
	}

	/**
	 * Moves a scroll bar as Lua does, so that a Lua setter of scrollerPosition sees it.
	 */
	static void moveTo(UIComponent bar, float position) {
		((LuaComponent<?>) bar).getLuaThis().set("scrollerPosition", LuaValue.valueOf(Math.max(0, Math.min(1, position))));
	}

	@Property
	public int getOrientation() {
		return orientation;
	}

	@Property
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	@Property
	public float getScrollRange() {
		return scrollRange;
	}

	@Property
	public void setScrollRange(float scrollRange) {
		this.scrollRange = scrollRange;
	}

	@Property
	public float getScrollerPosition() {
		return scrollerPosition;
	}

	@Property
	public void setScrollerPosition(float scrollerPosition) {
		this.scrollerPosition = scrollerPosition;
		if (parent instanceof LuaComponent && ((LuaComponent<?>) parent).getBaseComponent() instanceof BaseScrollPane) {
			((BaseScrollPane) ((LuaComponent<?>) parent).getBaseComponent()).layoutContent();
		}
	}
}
