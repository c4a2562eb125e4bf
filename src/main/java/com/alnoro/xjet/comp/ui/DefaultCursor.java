/*
 * One shared, stateless instance names the cursor "default".
 */
package com.alnoro.xjet.comp.ui;

/**
 * The simulator's own arrow.
 */
public class DefaultCursor implements Cursor {
	public static final DefaultCursor instance = new DefaultCursor();

	@Override
	public String getName() {
		return "default";
	}
}
