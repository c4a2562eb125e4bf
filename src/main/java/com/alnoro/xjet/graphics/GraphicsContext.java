package com.alnoro.xjet.graphics;

/**
 * Holds the renderer that draws the current frame.
 */
public class GraphicsContext {
	private static Graphics graphics;

	public static Graphics getGraphics() {
		return graphics;
	}

	public static void setGraphics(Graphics gfx) {
		graphics = gfx;
	}
}
