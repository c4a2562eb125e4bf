package com.alnoro.xjet.comp.ui;

/**
 * The mouse cursor a component shows while the pointer is over it.
 */
public interface Cursor {
	/**
	 * How the host names the cursor.
	 */
	String getName();
}
