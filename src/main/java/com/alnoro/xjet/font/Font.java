package com.alnoro.xjet.font;

/**
 * A bitmap font.
 */
public class Font {
}
