package com.alnoro.xjet.texture;

import com.alnoro.jxplm.graphics.JXPLMTextures;
import com.alnoro.xjet.util.ResourceLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images into textures of the renderer, each resource once for a wrap mode and format, and
 * gives parts of them.
 */
public class TextureManager {
	private final ResourceLoader loader;
	private final Map<String, Texture> textures = new HashMap<String, Texture>();
	private long bytesLoaded;
	private int panelWidth = 1024, panelHeight = 1024;

	public TextureManager(ResourceLoader loader) {
		this.loader = loader;
	}

	/**
	 * The whole of a resource image, repeated, RGBA.
	 */
	public TexturePart load(String src) throws IOException {
		return load(src, Texture.WrapMode.REPEAT, Texture.Format.RGBA);
	}

	public TexturePart load(String src, Texture.WrapMode wrap, Texture.Format format) throws IOException {
		String key = src + " " + wrap + " " + format;
		Texture texture = textures.get(key);
		if (texture == null) {
			texture = upload(TextureLoader.loadImage(loader.getResourceInputStream(src), format), src);
			textures.put(key, texture);
		}
		return new TexturePart(texture, 0, 0, 1, 1);
	}

	/**
	 * The part from pixel (x1, y1) to (x2, y2), from the image's top left.
	 */
	public TexturePart load(String src, Texture.WrapMode wrap, Texture.Format format, int x1, int y1, int x2, int y2) throws IOException {
		Texture t = load(src, wrap, format).getTexture();
		return new TexturePart(t, (double) x1 / t.getWidth(), (double) y1 / t.getHeight(), (double) x2 / t.getWidth(), (double) y2 / t.getHeight());
	}

	/**
	 * The part of the same texture between the corners given as fractions of the texture.
	 */
	public TexturePart setPart(TexturePart part, double x1, double y1, double x2, double y2) {
		return new TexturePart(part.getTexture(), x1, y1, x2, y2);
	}

	/**
	 * An image file, loaded anew on every call.
	 */
	public TexturePart loadFromFile(File file) throws IOException {
		Texture texture = upload(TextureLoader.loadImage(new FileInputStream(file), Texture.Format.RGBA), file.getName());
		return new TexturePart(texture, 0, 0, 1, 1);
	}

	/**
	 * Gives the image to the renderer.
	 */
	public Texture upload(TextureLoader.Image image, String name) {
		bytesLoaded += (long) image.width * image.height * image.format.bytesPerPixel;
		return new Texture(JXPLMTextures.upload(image.width, image.height, image.argb), image.width, image.height, name);
	}

	/**
	 * The texture the simulator renders its 3D panel into, of the size set by
	 * setPanelTextureSize (1024 square until then); null until the simulator has drawn it.
	 */
	public TexturePart get3dPanelTexture() {
		int id = JXPLMTextures.getPanelTexture();
		return id == 0 ? null : new TexturePart(new Texture(id, panelWidth, panelHeight, "panel"), 0, 0, 1, 1);
	}

	public void setPanelTextureSize(int width, int height) {
		panelWidth = width;
		panelHeight = height;
	}

	/**
	 * Bytes of every image uploaded, in their formats.
	 */
	public long getBytesLoaded() {
		return bytesLoaded;
	}
}
