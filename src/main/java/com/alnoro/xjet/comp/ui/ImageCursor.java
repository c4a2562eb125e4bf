package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.texture.TexturePart;

/**
 * A cursor drawn from an image, with its hot spot in pixels from the image's top left.
 */
public class ImageCursor implements Cursor {
	private final TexturePart part;
	private final int x, y;

	public ImageCursor(TexturePart part, int x, int y) {
		this.part = part;
		this.x = x;
		this.y = y;
	}

	@Override
	public String getName() {
		return part.getTexture() + "@" + x + "," + y;
	}
}
