package com.alnoro.xjet.texture;

/**
 * Gives the simulator's 3D panel texture.
 */
public class XPlanePanelTextureGrabber {
	private static XPlanePanelTextureGrabber instance;
	private final TextureManager manager;

	private XPlanePanelTextureGrabber(TextureManager manager) {
		this.manager = manager;
	}

	public static synchronized XPlanePanelTextureGrabber getInstance(TextureManager manager) {
		if (instance == null || instance.manager != manager) {
			instance = new XPlanePanelTextureGrabber(manager);
		}
		return instance;
	}

	/**
	 * The whole panel texture; null until the simulator has drawn it.
	 */
	public TexturePart getPanelTexture() {
		return manager.get3dPanelTexture();
	}
}
