package com.alnoro.jxplm.display;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a window of the simulator. The host draws every window each frame in creation
 * order and hands it the mouse in global coordinates (y up) and the keys while it has the
 * keyboard focus.
 */
public class JXPLMWindow {
	public enum MouseStatus {
		DOWN, DRAG, UP
	}

	public interface Handler {
		void draw();

		/**
		 * True when the window takes the click.
		 */
		boolean mouse(int x, int y, MouseStatus status, int button);

		boolean wheel(int x, int y, int wheel, int clicks);

		void key(char key, int flags, int virtualKey);

		/**
		 * Called as the pointer moves; the name of the cursor to show, or null when the pointer
		 * is not over the window.
		 */
		String cursor(int x, int y);
	}

	private static final List<JXPLMWindow> windows = new ArrayList<JXPLMWindow>();
	private static JXPLMWindow keyboardFocus;

	private final Handler handler;

	public JXPLMWindow(Handler handler) {
		this.handler = handler;
		windows.add(this);
	}

	public Handler getHandler() {
		return handler;
	}

	public void takeKeyboardFocus() {
		keyboardFocus = this;
	}

	public void destroy() {
		windows.remove(this);
		if (keyboardFocus == this) {
			keyboardFocus = null;
		}
	}

	public static List<JXPLMWindow> getWindows() {
		return new ArrayList<JXPLMWindow>(windows);
	}

	public static JXPLMWindow getKeyboardFocus() {
		return keyboardFocus;
	}
}
