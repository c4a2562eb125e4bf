package com.alnoro.xjet.texture;

import com.alnoro.jxplm.graphics.JXPLMTextures;

/**
 * Compares a rectangle of a texture, read back from the renderer, with images.
 */
public class TextureMatcher {
	private final TexturePart part;
	private final int x, y, width, height;
	private int[] pixels;

	/**
	 * The rectangle in pixels from the part's top left.
	 */
	public TextureMatcher(TexturePart part, int x, int y, int width, int height) {
		this.part = part;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Reads the rectangle from the renderer.
	 */
	public void update() {
		Texture t = part.getTexture();
		int[] all = JXPLMTextures.read(t.getId());
		int left = (int) Math.round(part.getX1() * t.getWidth()) + x;
		int top = (int) Math.round(part.getY1() * t.getHeight()) + y;
		pixels = new int[width * height];
		for (int row = 0; row < height; row++) {
			System.arraycopy(all, (top + row) * t.getWidth() + left, pixels, row * width, width);
		}
	}

	/**
	 * True when the image has the rectangle's size and every channel of every pixel, in the
	 * image's format, differs from the last read by at most margin (0 to 255).
	 */
	public boolean isMatch(TextureLoader.Image image, int margin) {
		if (pixels == null || image.width != width || image.height != height) {
			return false;
		}
		for (int i = 0; i < pixels.length; i++) {
			int p = TextureLoader.convert(pixels[i], image.format);
			for (int shift = 0; shift < 32; shift += 8) {
				if (Math.abs(((p >> shift) & 255) - ((image.argb[i] >> shift) & 255)) > margin) {
					return false;
				}
			}
		}
		return true;
	}
}
