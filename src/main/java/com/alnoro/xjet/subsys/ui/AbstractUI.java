/*
 * Builds the UI subsystem's font, texture and SVG managers from the plug-in's resource loader in
 * init, and tracks the windows it creates so that stop can destroy them; subclasses supply start.
 * Windows report back through windowDestroyed, which keeps the list current.
 */
package com.alnoro.xjet.subsys.ui;

import com.alnoro.xjet.font.FontManager;
import com.alnoro.xjet.subsys.Subsystem;
import com.alnoro.xjet.subsys.SubsystemManager;
import com.alnoro.xjet.svg.SVGManager;
import com.alnoro.xjet.texture.TextureManager;
import com.alnoro.xjet.util.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI subsystem: the windows of the plug-in, and its fonts, textures and SVG images, read
 * through the plug-in's resource loader.
 */
public abstract class AbstractUI implements Subsystem {
	protected SubsystemManager manager;
	private final List<XJetWindow> windows = new ArrayList<XJetWindow>();
	private FontManager fontManager;
	private TextureManager textureManager;
	private SVGManager svgManager;

	@Override
	public void init(SubsystemManager manager) {
		this.manager = manager;
		ResourceLoader loader = manager.getPlugin().getPluginResourceLoader();
		fontManager = new FontManager(loader);
		textureManager = new TextureManager(loader);
		// The SVG manager is given the texture manager, so the texture manager has to be created
		// first.
		svgManager = new SVGManager(loader, textureManager);
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public SVGManager getSVGManager() {
		return svgManager;
	}

	@Override
	public abstract void start();

	@Override
	public void stop() {
		// Iterates a copy because each destroy calls windowDestroyed, which removes that window
		// from the list.
		for (XJetWindow window : new ArrayList<XJetWindow>(windows)) {
			window.destroy();
		}
	}

	public XJetWindow createWindow() {
		XJetWindow window = new XJetWindow(this);
		windows.add(window);
		return window;
	}

	void windowDestroyed(XJetWindow window) {
		windows.remove(window);
	}
}
