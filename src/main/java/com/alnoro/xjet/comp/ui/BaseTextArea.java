package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.subsys.ui.AbstractUI;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Vector2f;

/**
 * Text of several lines: broken at line feeds and wrapped at spaces to the width inside the
 * insets, drawn from the top down.
 */
public class BaseTextArea extends BaseTextComponent {
	public BaseTextArea(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
		halign = -1;
	}

	/**
	 * The lines of the text; with a width above 0, each no wider than it where spaces allow.
	 */
	protected List<String> lines(float width) {
		Font f = font();
		List<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\n", -1)) {
			String line = null;
			for (String word : paragraph.split(" ", -1)) {
				String longer = line == null ? word : line + " " + word;
				if (line != null && width > 0 && f.getTextWidth(longer) > width) {
					lines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	/**
	 * The set size, else the widest line and all lines' height with the insets.
	 */
	@Override
	@Property
	public Vector2f getPreferredSize() {
		if (preferredSize != null) {
			return preferredSize;
		}
		List<String> lines = lines(getSize().x - insets.x - insets.z);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, font().getTextWidth(line));
		}
		return new Vector2f(width + insets.x + insets.z, lines.size() * font().getLineHeight() + insets.y + insets.w);
	}

	@Override
	public void draw(Graphics gfx) {
		Vector2f size = getSize();
		Font f = font();
		float y = size.y - insets.w;
		for (String line : lines(size.x - insets.x - insets.z)) {
			y -= f.getLineHeight();
			gfx.drawText(f, align(halign, insets.x, size.x, insets.z, f.getTextWidth(line)), y, line, fgColor.x, fgColor.y, fgColor.z, fgColor.w);
		}
	}
}
