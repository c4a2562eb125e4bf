package com.alnoro.xjet.svg;

import com.alnoro.xjet.texture.Texture;

/**
 * An SVG image rasterised at its own size into a texture.
 */
public class SVGGLyph {
	final Texture texture;

	SVGGLyph(Texture texture) {
		this.texture = texture;
	}
}
