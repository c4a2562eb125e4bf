/*
 * Subtype of PropertyException, so a handler catching PropertyException also catches it; it takes
 * a message and an optional cause.
 */
package com.alnoro.xjet.comp;

public class PropertyTypeException extends PropertyException {
	public PropertyTypeException(String message) {
		super(message);
	}

	public PropertyTypeException(String message, Throwable cause) {
		super(message, cause);
	}
}
