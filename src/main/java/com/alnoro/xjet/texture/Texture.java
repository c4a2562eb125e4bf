package com.alnoro.xjet.texture;

/**
 * A texture uploaded to the renderer.
 */
public class Texture {
	/**
	 * How the pixels are kept: RGB drops the alpha, ALPHA keeps only the alpha (over white),
	 * LUMINANCE keeps the grey level of the colour.
	 */
	public enum Format {
		RGB(3), RGBA(4), ALPHA(1), LUMINANCE(1);

		final int bytesPerPixel;

		Format(int bytesPerPixel) {
			this.bytesPerPixel = bytesPerPixel;
		}
	}

	public enum WrapMode {
		REPEAT, MIRRORED_REPEAT, CLAMP_TO_EDGE, CLAMP_TO_BORDER
	}

	private final int id, width, height;
	private final String name;

	public Texture(int id, int width, int height, String name) {
		this.id = id;
		this.width = width;
		this.height = height;
		this.name = name;
	}

	/**
	 * The renderer's id of the texture.
	 */
	public int getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return name;
	}
}
