package com.alnoro.xjet.texture;

/**
 * A rectangle of a texture: its corners X1, Y1 (top left) and X2, Y2 (bottom right) as fractions
 * of the texture, v growing down the image.
 */
public class TexturePart {
	private final Texture texture;
	private final double x1, y1, x2, y2;

	public TexturePart(Texture texture, double x1, double y1, double x2, double y2) {
		this.texture = texture;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public Texture getTexture() {
		return texture;
	}

	public double getX1() {
		return x1;
	}

	public double getY1() {
		return y1;
	}

	public double getX2() {
		return x2;
	}

	public double getY2() {
		return y2;
	}

	/**
	 * The width in pixels.
	 */
	public int getWidth() {
		return (int) Math.round((x2 - x1) * texture.getWidth());
	}

	public int getHeight() {
		return (int) Math.round((y2 - y1) * texture.getHeight());
	}
}
