/*
 * Checks TextureMatcher against a part of an uploaded 4 by 4 grey texture. It uses solid-colour
 * images that are written as PNG and loaded back in a chosen format.
 */
package com.alnoro.xjet.texture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnoro.xjet.util.ResourceLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextureMatcherTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private TextureLoader.Image image(int w, int h, int argb, Texture.Format format) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		// Index i walks the image row by row: x is i % w and y is i / w.
		for (int i = 0; i < w * h; i++) {
			img.setRGB(i % w, i / w, argb);
		}
		File f = tmp.newFile();
		ImageIO.write(img, "png", f);
		return TextureLoader.loadImage(new FileInputStream(f), format);
	}

	@Test
	public void matchesWhenEveryChannelIsWithinTheMargin() throws Exception {
		TextureManager manager = new TextureManager(new ResourceLoader(tmp.getRoot()));
		TextureLoader.Image grey = image(4, 4, 0xff646464, Texture.Format.RGBA);
		TexturePart part = manager.setPart(new TexturePart(manager.upload(grey, "grey"), 0, 0, 1, 1), 0.5, 0.5, 1, 1);
		TextureMatcher matcher = new TextureMatcher(part, 1, 1, 1, 1);
		// Before update() the matcher rejects even an identical pixel.
		assertFalse(matcher.isMatch(image(1, 1, 0xff646464, Texture.Format.RGBA), 0));
		matcher.update();
		// Red 0x67 is 3 above the grey's 0x64, so a margin of 3 matches and 2 does not. A 2 by 1
		// image of the exact grey still fails.
		assertTrue(matcher.isMatch(image(1, 1, 0xff676464, Texture.Format.RGBA), 3));
		assertFalse(matcher.isMatch(image(1, 1, 0xff676464, Texture.Format.RGBA), 2));
		assertFalse(matcher.isMatch(image(2, 1, 0xff646464, Texture.Format.RGBA), 0));
		// compared in the image's format: a grey level, or the alpha alone
		assertTrue(matcher.isMatch(image(1, 1, 0xff5a646e, Texture.Format.LUMINANCE), 0));
		assertTrue(matcher.isMatch(image(1, 1, 0xff000000, Texture.Format.ALPHA), 0));
	}
}
