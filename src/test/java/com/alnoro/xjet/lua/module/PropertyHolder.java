package com.alnoro.xjet.lua.module;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.ui.BaseUIComponent;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.texture.TexturePart;

/**
 * A component delegate with a texture and a font property, for the tests. Without a font of its
 * own it has the default font, as the text components do.
 */
public class PropertyHolder extends BaseUIComponent {
	private TexturePart img;
	private Font font;

	public PropertyHolder(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	@Property
	public TexturePart getImg() {
		return img;
	}

	@Property
	public void setImg(TexturePart img) {
		this.img = img;
	}

	@Property
	public Font getFont() {
		return font != null ? font : ui.getFontManager().getDefaultFont();
	}

	@Property
	public void setFont(Font font) {
		this.font = font;
	}
}
