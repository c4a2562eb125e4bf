package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import javax.vecmath.Vector2f;
import javax.vecmath.Vector4f;

/**
 * A line of text in its font and fgColor, inside the insets {left, bottom, right, top}, placed
 * by halign and valign (-1 left or bottom, 0 centre, 1 right or top). It draws no background.
 */
public class BaseTextComponent extends BaseUIComponent {
	protected String text = "";
	protected Font font;
	protected Vector4f insets = new Vector4f();

	public BaseTextComponent(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public String getText() {
		return text;
	}

	@Property
	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	/**
	 * The set font, else the default one, so that Lua never reads nil.
	 */
	@Property
	public Font getFont() {
		return font();
	}

	@Property
	public void setFont(Font font) {
		this.font = font;
	}

	@Property
	public Vector4f getInsets() {
		return insets;
	}

	@Property
	public void setInsets(Vector4f insets) {
		this.insets = insets == null ? new Vector4f() : insets;
	}

	/**
	 * The set font, else the default one.
	 */
	protected Font font() {
		return font != null ? font : ui.getFontManager().getDefaultFont();
	}

	/**
	 * The set size, else the text's width and line height with the insets.
	 */
	@Override
	@Property
	public Vector2f getPreferredSize() {
		if (preferredSize != null) {
			return preferredSize;
		}
		return new Vector2f(font().getTextWidth(text) + insets.x + insets.z, font().getLineHeight() + insets.y + insets.w);
	}

	/**
	 * Where a box of the size goes along an axis of the given length: start, centre or end.
	 */
	protected static float align(int align, float start, float length, float endInset, float size) {
		float free = length - start - endInset - size;
		return start + (align < 0 ? 0 : align == 0 ? free / 2 : free);
	}

	@Override
	public void draw(Graphics gfx) {
		Vector2f size = getSize();
		Font f = font();
		float x = align(halign, insets.x, size.x, insets.z, f.getTextWidth(text));
		float y = align(valign, insets.y, size.y, insets.w, f.getLineHeight());
		gfx.drawText(f, x, y, text, fgColor.x, fgColor.y, fgColor.z, fgColor.w);
	}
}
