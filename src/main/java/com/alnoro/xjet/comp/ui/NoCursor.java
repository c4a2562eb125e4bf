/*
 * One shared, stateless instance names the cursor "none".
 */
package com.alnoro.xjet.comp.ui;

/**
 * A hidden cursor.
 */
public class NoCursor implements Cursor {
	public static final NoCursor instance = new NoCursor();

	@Override
	public String getName() {
		return "none";
	}
}
