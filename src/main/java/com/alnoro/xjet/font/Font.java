package com.alnoro.xjet.font;

import java.util.Map;

/**
 * A bitmap font of a BMFont file, at a size and with a way of drawing. Sizes and widths are in
 * pixels; the file's metrics are scaled from the size it was made at.
 */
public class Font {
	public enum DrawType {
		NORMAL, DISTANCE_FIELD, DISTANCE_FIELD_SHADOW;

		public int toInt() {
			return ordinal();
		}

		public static DrawType fromInt(int i) {
			return values()[i];
		}
	}

	private final String path;
	private final int fileSize, lineHeight, size;
	private final Map<Integer, Integer> advances;
	private final DrawType drawType;

	Font(String path, int fileSize, int lineHeight, Map<Integer, Integer> advances, int size, DrawType drawType) {
		this.path = path;
		this.fileSize = fileSize;
		this.lineHeight = lineHeight;
		this.advances = advances;
		this.size = size;
		this.drawType = drawType;
	}

	/**
	 * The same font at another size.
	 */
	public Font setSize(int size) {
		return new Font(path, fileSize, lineHeight, advances, size, drawType);
	}

	public Font setDrawType(DrawType drawType) {
		return new Font(path, fileSize, lineHeight, advances, size, drawType);
	}

	/**
	 * The sum of the characters' advances; a character the font lacks adds nothing.
	 */
	public float getTextWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
			width += advances.getOrDefault(text.codePointAt(i), 0);
		}
		return width * (float) size / fileSize;
	}

	public float getLineHeight() {
		return lineHeight * (float) size / fileSize;
	}

	@Override
	public String toString() {
		return path + "@" + size + "/" + drawType;
	}
}
