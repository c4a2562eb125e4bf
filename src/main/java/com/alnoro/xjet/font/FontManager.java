package com.alnoro.xjet.font;

import com.alnoro.xjet.util.ResourceLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads fonts in the BMFont text format through the plug-in's resource loader, each file once,
 * and keeps the default font.
 */
public class FontManager {
	/**
	 * The default font until one is set: the stylesheet's regular font.
	 */
	public static final String DEFAULT_FONT = "fonts/roboto-condensed.fnt";
	public static final int DEFAULT_SIZE = 13;

	private static final Pattern PAIR = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	private final ResourceLoader loader;
	private final Map<String, Font> fonts = new HashMap<String, Font>();
	private Font defaultFont;

	public FontManager(ResourceLoader loader) {
		this.loader = loader;
	}

	/**
	 * The font of a .fnt file, at the size it was made at, drawn normally.
	 */
	public Font loadFont(String path) throws IOException {
		Font font = fonts.get(path);
		if (font == null) {
			font = read(path);
			fonts.put(path, font);
		}
		return font;
	}

	/**
	 * Reads the size (info), the line height (common) and each character's advance (char).
	 */
	private Font read(String path) throws IOException {
		int size = 0, lineHeight = 0;
		Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(loader.getResourceInputStream(path), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				Map<String, String> fields = new HashMap<String, String>();
				Matcher m = PAIR.matcher(line);
				while (m.find()) {
					fields.put(m.group(1), m.group(2));
				}
				if (line.startsWith("info ")) {
					size = Math.abs(Integer.parseInt(fields.get("size")));
				} else if (line.startsWith("common ")) {
					lineHeight = Integer.parseInt(fields.get("lineHeight"));
				} else if (line.startsWith("char ")) {
					advances.put(Integer.parseInt(fields.get("id")), Integer.parseInt(fields.get("xadvance")));
				}
			}
		} catch (RuntimeException e) {
			throw new IOException("Not a BMFont file: " + path, e);
		}
		if (size == 0) {
			throw new IOException("Not a BMFont file: " + path);
		}
		return new Font(path, size, lineHeight, advances, size, Font.DrawType.NORMAL);
	}

	public void setDefaultFont(Font font) {
		defaultFont = font;
	}

	/**
	 * The font set last, else DEFAULT_FONT at DEFAULT_SIZE; null when that cannot be read.
	 */
	public Font getDefaultFont() {
		if (defaultFont == null) {
			try {
				defaultFont = loadFont(DEFAULT_FONT).setSize(DEFAULT_SIZE);
			} catch (IOException e) {
				return null;
			}
		}
		return defaultFont;
	}
}
