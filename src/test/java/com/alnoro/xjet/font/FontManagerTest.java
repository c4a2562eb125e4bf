/*
 * Loads fonts by path through a FontManager over a ResourceLoader rooted at a temporary folder,
 * checking text widths and line heights and that a file lacking an info line fails to load.
 */
package com.alnoro.xjet.font;

import static org.junit.Assert.assertEquals;

import com.alnoro.xjet.util.ResourceLoader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FontManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void widthsAreTheAdvancesScaledFromTheFileSize() throws Exception {
		Font font = new FontManager(new ResourceLoader(tmp.getRoot())).loadFont("fonts/roboto-medium.fnt");
		assertEquals(18 + 8 + 18, font.getTextWidth("a b"), 0);
		assertEquals(38, font.getLineHeight(), 0);
		// setSize(16) halves both measures, so the font's own size is 32: line height 38 → 19, and
		// "a b" 44 → 22.
		font = font.setSize(16);
		// a character the font lacks adds nothing
		assertEquals((18 + 8 + 18) / 2f, font.getTextWidth("a \u00e9b"), 0);
		assertEquals(19, font.getLineHeight(), 0);
	}

	@Test(expected = IOException.class)
	public void aFileWithoutInfoIsNoFont() throws Exception {
		// The file holds only a char line, with a non-numeric advance, and no info line.
		Files.write(new File(tmp.getRoot(), "bad.fnt").toPath(), "char id=32 xadvance=x\n".getBytes());
		new FontManager(new ResourceLoader(tmp.getRoot())).loadFont("bad.fnt");
	}
}
