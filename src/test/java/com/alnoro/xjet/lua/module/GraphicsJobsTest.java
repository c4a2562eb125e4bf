/*
 * Exercises the graphics functions a plug-in script can call: shapes, transforms and clipping,
 * textures and their UVs, fonts, cursors, texture loading and matching, the panel texture, image
 * scaling, SVG and the stylesheet table. Most drawing runs inside a window's draw function at (10,
 * 10), so expected coordinates are the script's values plus 10. The draw helper strips that
 * window's clip line so only the script's own calls remain. PNG inputs are generated per test by
 * png in vertical colour stripes.
 */
package com.alnoro.xjet.lua.module;

import static org.junit.Assert.assertEquals;

import com.alnoro.jxplm.graphics.JXPLMTextures;
import com.alnoro.xjet.PluginHarness;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drawing, fonts, textures, cursors, SVG and the stylesheet, from the start.
 */
public class GraphicsJobsTest {
	/**
	 * Full-alpha ARGB values, the form BufferedImage.getRGB returns, so read-back pixels compare
	 * directly.
	 */
	private static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;
	/**
	 * Java classes that scripts name in a component's class field to get a component with a font
	 * or an img.
	 */
	private static final String TEXT = "com.alnoro.xjet.comp.ui.BaseTextComponent";
	private static final String IMAGE = "com.alnoro.xjet.comp.ui.BaseImageComponent";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs main, then body in the draw of a window at (10, 10); what was printed, less the
	 * window's clip.
	 */
	private String draw(String main, String body, String... commands) throws Exception {
		// main runs once before the window exists; body runs on every draw command.
		String script = main + "\nw = xjet.ui.createWindow(nil, {class = 'com.alnoro.xjet.comp.ui.BaseWindow', "
				+ "position = {10, 10, 200, 100}, draw = function()\n" + body + "\nend})\n";
		// A single draw is replayed when the test gives no commands.
		return PluginHarness.run(tmp, script, commands.length > 0 ? commands : new String[] { "draw" })
				.replace("setClipArea 10 10 200 100\n", "");
	}

	/**
	 * A PNG beside the plug-in folder ("../name" from it), in vertical stripes of the colours.
	 */
	private File png(String name, int w, int h, int... colours) throws Exception {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				// x * n / w splits the width evenly: with w = 4 and two colours, columns 0 and 1
				// get the first colour and 2 and 3 the second.
				image.setRGB(x, y, colours[x * colours.length / w]);
			}
		}
		File file = new File(tmp.getRoot(), name);
		ImageIO.write(image, "png", file);
		return file;
	}

	@Test
	public void shapesWithAndWithoutTheirOptionalArguments() throws Exception {
		// Shapes called twice differ only in a trailing width, which is recorded as 1 when
		// omitted.
		String out = draw("", """
				xjet.saveGraphicsContext()
				xjet.setTranslation(10, 20, 800, 600, 400, 300)
				xjet.drawFrame(0, 0, 10, 5)
				xjet.restoreGraphicsContext()
				xjet.drawLine(0, 0, 10, 10, 1, 0, 0, 1)
				xjet.drawLine(0, 0, 10, 10, 1, 0, 0, 1, 3)
				xjet.drawPolyLine({{0, 0}, {5, 5}, {10, 0}}, 0, 1, 0, 1)
				xjet.drawPolyLine({{0, 0}, {5, 5}}, 0, 1, 0, 1, 2)
				xjet.drawRectangle(1, 2, 3, 4, 0, 0, 1, 1)
				xjet.drawRectangle(1, 2, 3, 4, 0, 0, 1, 1, 2)
				xjet.fillRectangle(1, 2, 3, 4, 0, 0, 1, 0.5)
				xjet.fillTriangle(0, 0, 1, 0, 0, 1, 1, 1, 1, 1)
				xjet.drawRoundedFrame(0, 0, 20, 10, 4, 1, 1, 1, 1)
				xjet.drawRoundedFrame(0, 0, 20, 10, 4, 1, 1, 1, 1, 2)
				xjet.fillRoundedFrame(0, 0, 20, 10, 4, 1, 1, 1, 1)
				xjet.drawArc(5, 5, 3, 0, 90, 8, 1, 1, 1, 1)
				xjet.drawArc(5, 5, 3, 0, 90, 8, 1, 1, 1, 1, 2)
				xjet.fillArc(5, 5, 3, 0, 90, 8, 1, 1, 1, 1)
				xjet.drawCircle(5, 5, 3, 12, 1, 1, 1, 1)
				xjet.fillCircle(5, 5, 3, 12, 1, 1, 1, 1)
				xjet.setClipArea(0, 0, 50, 50)
				xjet.translateTransform(100, 0)
				xjet.rotateTransform(90)
				xjet.drawLine(0, 0, 10, 0, 1, 1, 1, 1)""");
		// The frame inside the saved context lands at 10 + 10 = 20, 10 + 20 = 30 and comes out 20
		// by 10, twice its size; after the restore, lines start again at the window origin. The
		// polyline becomes one drawLine per segment. The last line, translated by 100 and rotated
		// 90 degrees, runs from 110, 10 to 110, 20.
		assertEquals("""
				drawLine 20 30 40 30 1 1 1 1 1
				drawLine 40 30 40 40 1 1 1 1 1
				drawLine 40 40 20 40 1 1 1 1 1
				drawLine 20 40 20 30 1 1 1 1 1
				drawLine 10 10 20 20 1 0 0 1 1
				drawLine 10 10 20 20 1 0 0 1 3
				drawLine 10 10 15 15 0 1 0 1 1
				drawLine 15 15 20 10 0 1 0 1 1
				drawLine 10 10 15 15 0 1 0 1 2
				drawRectangle 11 12 3 4 0 0 1 1 1
				drawRectangle 11 12 3 4 0 0 1 1 2
				fillRectangle 11 12 3 4 0 0 1 0.50
				fillTriangle 10 10 11 10 10 11 1 1 1 1
				drawRoundedFrame 10 10 20 10 4 1 1 1 1 1
				drawRoundedFrame 10 10 20 10 4 1 1 1 1 2
				fillRoundedFrame 10 10 20 10 4 1 1 1 1
				drawArc 15 15 3 0 90 8 1 1 1 1 1
				drawArc 15 15 3 0 90 8 1 1 1 1 2
				fillArc 15 15 3 0 90 8 1 1 1 1
				drawCircle 15 15 3 12 1 1 1 1
				fillCircle 15 15 3 12 1 1 1 1
				setClipArea 10 10 50 50
				drawLine 110 10 110 20 1 1 1 1 1
				""", out);
	}

	@Test
	public void texturesFlipOnlyWithTheirFlipArgument() throws Exception {
		// 4 by 2 image: red left half, blue right half.
		png("a.png", 4, 2, RED, BLUE);
		String out = draw("t = xjet.tex.loadTextureFromFile('../a.png')\n"
				+ "s = luajava.newInstance('com.alnoro.xjet.util.TransformStack3f')\ns:setM02(0.5)", """
				xjet.drawTexture(t, 0, 0, 40, 20)
				xjet.drawTexture(t, 0, 0, 40, 20, 1, 0, 0, 0.5, 1)
				xjet.drawTexture(t, 0, 0, 40, 20, 1, 0, 0, 0.5, 1, 0)
				xjet.drawTexturePart(t, 0, 0, 40, 20, 0.5, 0, 0.5, 1, 0, 1, 0)
				xjet.drawRotatedTexturePart(t, 90, 0, 0, 40, 20, 0, 0, 0.5, 0.5, 1, 1, 1, 1, 1)
				xjet.drawTextureTransformedUV(t, s, 0, 0, 40, 20, 1, 1, 1, 1, 1)
				xjet.drawTexture(nil, 0, 0, 40, 20)""");
		String[] lines = out.split("\n");
		// Six drawn textures at two triangles each; the nil texture draws nothing.
		assertEquals(12, lines.length);
		String first = "";
		// Keeps every other entry, the first triangle of each draw.
		for (int i = 0; i < lines.length; i += 2) {
			first += lines[i] + "\n";
		}
		// Only the second drawTexture call has its v values inverted. drawTexturePart starts u at
		// 0.5. setM02(0.5) shifts every u by 0.5, 0 → 0.5 and 1 → 1.5.
		assertEquals("""
				drawTexturedTriangle 10 10 30 0 0 50 30 1 0 50 10 1 1 1 1 1 1
				drawTexturedTriangle 10 10 30 0 1 50 30 1 1 50 10 1 0 1 0 0 0.50
				drawTexturedTriangle 10 10 30 0 0 50 30 1 0 50 10 1 1 1 0 0 0.50
				drawTexturedTriangle 10 10 30 0.50 0 50 30 1 0 50 10 1 1 0 1 0 1
				drawTexturedTriangle 10 20 0 0 0.50 20 40 0.50 0.50 40 40 0.50 0 1 1 1 1
				drawTexturedTriangle 10 10 30 0.50 1 50 30 1.50 1 50 10 1.50 0 1 1 1 1
				""", first);
	}

	@Test
	public void textWithLoadedAndDefaultFonts() throws Exception {
		// d names no font, so it gets the default set just before it.
		String out = draw("""
				f = xjet.font.loadFont('fonts/ubuntu-mono.fnt')
				print(xjet.font.getTextWidth(f, 'abc'), xjet.font.getLineHeight(f), xjet.font.loadFont('none.fnt'))
				xjet.font.setDefaultFont({type = 'fonts/roboto-medium.fnt', size = 16, drawType = xjet.font.DT_DISTANT_FIELD})
				c = xjet.ui.createUIComponent(nil, {class = '%s', font = {type = 'fonts/ubuntu-mono.fnt', size = 8}})
				d = xjet.ui.createUIComponent(nil, {class = '%s'})""".formatted(TEXT, TEXT), """
				xjet.drawText(f, 1, 2, 'hi')
				xjet.drawText(c.font, 1, 2, 42, 1, 0, 0)
				xjet.drawTextClipped(d.font, 1, 2, 'hi', 0, 0, 10, 10, 1, 0, 0, 0.5)""");
		// f draws at 32, its file size, while c's font asks for 8. The number 42 is drawn as text,
		// and the clip box is offset by the window just like the text position.
		assertEquals("""
				48	36	nil
				drawText fonts/ubuntu-mono.fnt@32/NORMAL 11 12 "hi" 1 1 1 1
				drawText fonts/ubuntu-mono.fnt@8/NORMAL 11 12 "42" 1 0 0 1
				drawTextClipped fonts/roboto-medium.fnt@16/DISTANCE_FIELD 11 12 "hi" 10 10 10 10 1 0 0 0.50
				""", out);
	}

	@Test
	public void cursorsFromImagesAndTheTwoConstants() throws Exception {
		// Each move reports the cursor of what lies under the pointer: the first component's image
		// cursor, then the second's missing-image cursor, then the window's default outside both.
		String out = PluginHarness.run(tmp, """
				w = xjet.ui.createWindow(nil, {class = 'com.alnoro.xjet.comp.ui.BaseWindow', position = {10, 10, 200, 100}, cursor = xjet.CURSOR_DEFAULT})
				xjet.ui.createUIComponent(nil, {position = {0, 0, 50, 50}, cursor = xjet.loadCursor('img/mc_text.png', 10, 7)}, w)
				xjet.ui.createUIComponent(nil, {position = {60, 0, 50, 50}, cursor = xjet.loadCursor('img/none.png', 1, 1)}, w)
				print(xjet.loadCursor('img/none.png', 1, 1) == xjet.CURSOR_NONE)""", "move 20 20", "move 80 20", "move 150 80");
		// A cursor loaded from a missing image is the same value as CURSOR_NONE.
		assertEquals("true\ncursor img/mc_text.png@10,7\ncursor none\ncursor default\n", out);
	}

	@Test
	public void texturesFromFilesImagesAndProperties() throws Exception {
		png("a.png", 4, 2, RED, BLUE);
		String out = draw("""
				t = xjet.tex.loadTextureFromFile('../a.png')
				print(xjet.tex.getTextureSize(t)[1], xjet.tex.getTextureSize(t)[2], xjet.tex.getBytesLoadedFormatted())
				print(xjet.tex.loadTextureFromFile('none.png'), type(xjet.tex.loadImage('../a.png', 'RGB')), xjet.tex.loadImage('../a.png', 'BGR'))
				c = xjet.ui.createUIComponent(nil, {class = '%s', img = 'img/fold.png'})
				d = xjet.ui.createUIComponent(nil, {class = '%s', img = {src = '../a.png', wrap = 'CLAMP_TO_EDGE', format = 'RGB', part = {1, 0, 2, 2}}})
				print(xjet.tex.getTextureSize(c.img)[1], xjet.tex.getBytesLoadedFormatted())""".formatted(IMAGE, IMAGE), """
				xjet.drawTexture(d.img, 0, 0, 2, 2)""");
		// A missing file gives nil, and so does loadImage with BGR, while RGB gives userdata.
		// Loading fold.png, 24 wide, raises the byte count. part {1, 0, 2, 2} of the 4-wide image
		// maps u from 1/4 = 0.25 to (1 + 2)/4 = 0.75.
		assertEquals("""
				4	2	36.0 KiB
				nil	userdata	nil
				24	38.3 KiB
				drawTexturedTriangle 12 10 12 0.25 0 12 12 0.75 0 12 10 0.75 1 1 1 1 1
				drawTexturedTriangle 12 10 12 0.25 0 12 10 0.75 1 10 10 0.25 1 1 1 1 1
				""", out);
	}

	@Test
	public void aMatcherMatchesOneImageAndNotAnother() throws Exception {
		png("a.png", 4, 2, RED, BLUE);
		// The matcher covers the top-left 2 by 2 of a.png, which is all red.
		png("red.png", 2, 2, RED);
		png("blue.png", 2, 2, BLUE);
		String out = PluginHarness.run(tmp, """
				m = xjet.tex.createMatcher(xjet.tex.loadTextureFromFile('../a.png'), 0, 0, 2, 2)
				xjet.tex.updateMatcher(m)
				print(xjet.tex.imageMatch(m, xjet.tex.loadImage('../red.png')), xjet.tex.imageMatch(m, xjet.tex.loadImage('../blue.png'), 5))""");
		// The red image matches; the blue one does not, even with the extra argument 5.
		assertEquals("true\tfalse\n", out);
	}

	@Test
	public void thePanelTextureIsThereOnceTheSimulatorHasDrawn() throws Exception {
		// Before any draw, the panel texture is not initialised and getPanelTexture gives nil.
		String out = draw("""
				print(xjet.tex.isPanelTextureInitialized(), xjet.tex.getPanelTexture(nil, {0, 0, 1, 1}), xjet.tex.TEX_PANEL_3D)
				xjet.tex.setPanelTextureSize(512, 256)""", """
				print(xjet.tex.isPanelTextureInitialized(), type(xjet.tex.getPanelTextureID()))
				xjet.drawTexture(xjet.tex.getPanelTexture(nil, {256, 128, 256, 128}), 0, 0, 20, 10)
				c = xjet.ui.createUIComponent(nil, {class = '%s', img = {id = xjet.tex.TEX_PANEL_3D, part = {0, 0, 128, 64}}})
				xjet.drawTexture(c.img, 0, 0, 20, 10)
				c.img = xjet.tex.TEX_PANEL_3D
				xjet.drawTexture(c.img, 0, 0, 20, 10)""".formatted(IMAGE));
		String[] lines = out.split("\n");
		// Against the 512 by 256 size, part {256, 128, 256, 128} maps u and v from 256/512 =
		// 128/256 = 0.5 to 1, and part {0, 0, 128, 64} maps to 0.25. The bare TEX_PANEL_3D id
		// gives the full 0 to 1 range.
		assertEquals("false\tnil\t1", lines[0]);
		assertEquals("true\tuserdata", lines[1]);
		assertEquals("drawTexturedTriangle 10 10 20 0.50 0.50 30 20 1 0.50 30 10 1 1 1 1 1 1", lines[2]);
		assertEquals("drawTexturedTriangle 10 10 20 0 0 30 20 0.25 0 30 10 0.25 0.25 1 1 1 1", lines[4]);
		assertEquals("drawTexturedTriangle 10 10 20 0 0 30 20 1 0 30 10 1 1 1 1 1 1", lines[6]);
	}

	@Test
	public void scaleImageFileCropsTheCentreAndScales() throws Exception {
		// Four 10-wide stripes: red, green, green, red.
		File in = png("wide.png", 40, 20, RED, GREEN, GREEN, RED);
		File out = new File(tmp.getRoot(), "out.png");
		// The 10 by 5 target has the source's 2:1 shape, so nothing is cropped and the left edge
		// stays red.
		PluginHarness.run(tmp, "xjet.tex.scaleImageFile('%s', '%s', {10, 5})".formatted(in, out));
		BufferedImage scaled = ImageIO.read(out);
		assertEquals(10, scaled.getWidth());
		assertEquals(RED, scaled.getRGB(0, 0));
		// A square target crops the centre 20 by 20, columns 10 to 29, all green, so both corners
		// come out green.
		PluginHarness.run(tmp, "xjet.tex.scaleImageFile('%s', '%s', {10, 10})".formatted(in, out));
		scaled = ImageIO.read(out);
		assertEquals(10, scaled.getHeight());
		assertEquals(GREEN, scaled.getRGB(0, 0));
		assertEquals(GREEN, scaled.getRGB(9, 9));
	}

	@Test
	public void svgDrawnAtItsSize() throws Exception {
		// A 16 by 8 red rectangle.
		Files.writeString(new File(tmp.getRoot(), "s.svg").toPath(),
				"<svg xmlns='http://www.w3.org/2000/svg' width='16' height='8'><rect width='16' height='8' fill='red'/></svg>");
		String out = draw("g = loadSVG('../s.svg')\nprint(loadSVG('none.svg'))", "drawSVG(g, 10, 20)\ndrawSVG(g, 10, 20, 1, 2)");
		// Drawn at its own size from 20, 30 to 36, 38; the call with 1, 2 comes out shifted by 1
		// in x and 2 in y.
		assertEquals("""
				nil
				drawTexturedTriangle 10 20 38 0 0 36 38 1 0 36 30 1 1 1 1 1 1
				drawTexturedTriangle 10 20 38 0 0 36 30 1 1 20 30 0 1 1 1 1 1
				drawTexturedTriangle 10 21 40 0 0 37 40 1 0 37 32 1 1 1 1 1 1
				drawTexturedTriangle 10 21 40 0 0 37 32 1 1 21 32 0 1 1 1 1 1
				""", out);
		// Texture 10, the one the triangles draw with, holds the red fill in its first pixel.
		assertEquals(RED, JXPLMTextures.read(10)[0]);
	}

	@Test
	public void stylesheetInheritsAndColoursMix() throws Exception {
		String out = PluginHarness.run(tmp, """
				print(uidefs.label.font == uidefs.fonts.regular, rawget(uidefs.label, 'font'), uidefs.label.fgColor[3], uidefs.label.insets[1])
				print(uidefs.pushButton.bgColor[1], uidefs.defPushButton.bgColor == uidefs.colors.blue, uidefs.fonts.mono.drawType, type(uidefs.cursors.hand))
				print(table.concat(mixColors({0, 0.2, 1, 1}, {1, 0.4, 0, 0}, 0.25), ' '), type(showConfirmDialog), table.concat(uidefs.dialog.titleTextColor, ' '))""");
		// rawget is nil, so label's font is not stored in its own table, yet it equals
		// fonts.regular. mixColors moves each channel a quarter of the way: 0 + 0.25 × 1 = 0.25,
		// 0.2 + 0.25 × 0.2 = 0.25, and 1 − 0.25 = 0.75 twice.
		assertEquals("true\tnil\t1\t2\n0.277\ttrue\t1\tuserdata\n0.25 0.25 0.75 0.75\tfunction\t1 0 0 1\n", out);
	}
}
