package com.alnoro.xjet.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Decodes images into pixels of a texture format.
 */
public class TextureLoader {
	/**
	 * Pixels in memory: ARGB, row by row from the top, already in the format.
	 */
	public static class Image {
		final int width, height;
		final Texture.Format format;
		final int[] argb;

		public Image(BufferedImage image, Texture.Format format) {
			width = image.getWidth();
			height = image.getHeight();
			this.format = format;
			argb = image.getRGB(0, 0, width, height, null, 0, width);
			for (int i = 0; i < argb.length; i++) {
				argb[i] = convert(argb[i], format);
			}
		}
	}

	/**
	 * Reads and closes the stream.
	 */
	public static Image loadImage(InputStream in, Texture.Format format) throws IOException {
		try (InputStream s = in) {
			BufferedImage image = ImageIO.read(s);
			if (image == null) {
				throw new IOException("Not an image.");
			}
			return new Image(image, format);
		}
	}

	/**
	 * One ARGB pixel as the format keeps it.
	 */
	static int convert(int argb, Texture.Format format) {
		switch (format) {
		case RGB:
			return argb | 0xff000000;
		case ALPHA:
			return argb | 0x00ffffff;
		case LUMINANCE:
			int l = (((argb >> 16) & 255) + ((argb >> 8) & 255) + (argb & 255)) / 3;
			return 0xff000000 | l * 0x010101;
		default:
			return argb;
		}
	}
}
