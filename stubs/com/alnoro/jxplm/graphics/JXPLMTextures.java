package com.alnoro.jxplm.graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the renderer's texture store (OpenGL texture upload and read-back) and for the
 * simulator's 3D panel texture. Uploading gives the texture an id, 1 and up; the pixels are kept
 * as ARGB, row by row from the top. The simulator renders its 3D panel into a blank texture of
 * PANEL_SIZE square the first time the host draws a frame after it starts.
 */
public class JXPLMTextures {
	public static final int PANEL_SIZE = 1024;

	private static final List<int[]> textures = new ArrayList<int[]>();
	private static int panelTexture;

	public static synchronized int upload(int width, int height, int[] argb) {
		textures.add(argb.clone());
		return textures.size();
	}

	/**
	 * The pixels of a texture, as uploaded.
	 */
	public static synchronized int[] read(int id) {
		return textures.get(id - 1).clone();
	}

	/**
	 * A new renderer: no textures, no panel yet. Called by the host as it starts.
	 */
	public static synchronized void reset() {
		textures.clear();
		panelTexture = 0;
	}

	/**
	 * The id of the 3D panel texture; 0 until the simulator has drawn a frame.
	 */
	public static int getPanelTexture() {
		return panelTexture;
	}

	/**
	 * Called by the host as it draws a frame.
	 */
	public static void drawPanel() {
		if (panelTexture == 0) {
			panelTexture = upload(PANEL_SIZE, PANEL_SIZE, new int[PANEL_SIZE * PANEL_SIZE]);
		}
	}
}
