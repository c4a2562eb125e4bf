/*
 * Checked exception with a message and an optional cause; PropertyTypeException extends it.
 */
package com.alnoro.xjet.comp;

public class PropertyException extends Exception {
	public PropertyException(String message) {
		super(message);
	}

	public PropertyException(String message, Throwable cause) {
		super(message, cause);
	}
}
