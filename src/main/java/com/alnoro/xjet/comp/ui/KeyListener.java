package com.alnoro.xjet.comp.ui;

/**
 * Keys of the focused component: the typed character, the flags and the virtual key. A handler
 * that returns true consumes the key.
 */
public interface KeyListener {
	boolean keyPressed(char keyChar, int flags, char virtualKey);

	boolean keyReleased(char keyChar, int flags, char virtualKey);
}
