/*
 * Turns SVG resources into renderer textures and draws them as screen quads. loadSVG reads the
 * stream through the ResourceLoader, lets the SVG library parse it, paints the diagram into an
 * ARGB image, and uploads that image through the TextureManager, which also counts its bytes.
 * drawGlyph then places the texture at its pixel size as two textured triangles.
 */
package com.alnoro.xjet.svg;

import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.graphics.GraphicsContext;
import com.alnoro.xjet.texture.Texture;
import com.alnoro.xjet.texture.TextureLoader;
import com.alnoro.xjet.texture.TextureManager;
import com.alnoro.xjet.util.ResourceLoader;

import com.kitfox.svg.SVGDiagram;
import com.kitfox.svg.SVGUniverse;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads SVG files through the plug-in's resource loader into textures and draws them.
 */
public class SVGManager {
	private final ResourceLoader loader;
	private final TextureManager textures;

	public SVGManager(ResourceLoader loader, TextureManager textures) {
		this.loader = loader;
		this.textures = textures;
	}

	public SVGGLyph loadSVG(String path) throws Exception {
		SVGUniverse universe = new SVGUniverse();
		SVGDiagram diagram;
		try (InputStream in = loader.getResourceInputStream(path)) {
			diagram = universe.getDiagram(universe.loadSVG(in, path));
		}
		// A stream that yields no diagram becomes an IOException naming the path.
		if (diagram == null) {
			throw new IOException("Not an SVG file: " + path);
		}
		// Sizes round up, so a 10.2 by 5 diagram gets an 11 by 5 image.
		BufferedImage image = new BufferedImage((int) Math.ceil(diagram.getWidth()), (int) Math.ceil(diagram.getHeight()), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		diagram.setIgnoringClipHeuristic(true);
		diagram.render(g);
		g.dispose();
		// Nothing is cached here, unlike TextureManager.load, so each call uploads a new texture
		// named by the path.
		return new SVGGLyph(textures.upload(new TextureLoader.Image(image, Texture.Format.RGBA), path));
	}

	/**
	 * Draws the glyph at its size with its bottom left at (x + xOff, y + yOff).
	 */
	public void drawGlyph(SVGGLyph glyph, int x, int y, int xOff, int yOff) {
		Graphics g = GraphicsContext.getGraphics();
		float x1 = x + xOff, y1 = y + yOff, x2 = x1 + glyph.texture.getWidth(), y2 = y1 + glyph.texture.getHeight();
		// The image's top row (v 0) goes at y2, the higher edge, and both triangles share the
		// diagonal from (x1, y2) to (x2, y1); x 10, y 20, no offsets and an 8 by 4 texture give
		// corners 10, 20 and 18, 24.
		g.drawTexturedTriangle(glyph.texture.getId(), x1, y2, 0, 0, 1, 1, 1, 1, x2, y2, 1, 0, 1, 1, 1, 1, x2, y1, 1, 1, 1, 1, 1, 1);
		g.drawTexturedTriangle(glyph.texture.getId(), x1, y2, 0, 0, 1, 1, 1, 1, x2, y1, 1, 1, 1, 1, 1, 1, x1, y1, 0, 1, 1, 1, 1, 1);
	}
}
