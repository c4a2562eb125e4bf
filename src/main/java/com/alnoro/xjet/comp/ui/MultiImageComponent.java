package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.comp.Property;
import com.alnoro.xjet.comp.PropertyTypeException;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.texture.TexturePart;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.LuaValue;

/**
 * Several images drawn one over another, in list order, each stretched over the component and
 * tinted by fgColor. img, if set, is drawn first.
 */
public class MultiImageComponent extends BaseImageComponent {
	protected List<TexturePart> images = new ArrayList<TexturePart>();

	public MultiImageComponent(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	/**
	 * A list of images, each given as img takes it.
	 */
	@Property
	public void setImages(LuaValue list) throws PropertyTypeException {
		List<TexturePart> parts = new ArrayList<TexturePart>();
		for (int i = 1; i <= list.length(); i++) {
			parts.add((TexturePart) ((LuaUI) ui).getLuaSupport().getTypeMapper().luaToJava((LuaComponent) instance, list.get(i), TexturePart.class));
		}
		images = parts;
	}

	@Override
	public void draw(Graphics gfx) {
		super.draw(gfx);
		for (TexturePart part : images) {
			drawImage(gfx, part, 0, 0, position.z, position.w);
		}
	}
}
