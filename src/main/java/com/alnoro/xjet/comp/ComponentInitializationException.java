/*
 * Checked exception thrown by Component.init on failure, built with a message and an optional
 * cause.
 */
package com.alnoro.xjet.comp;

public class ComponentInitializationException extends Exception {
	public ComponentInitializationException(String message) {
		super(message);
	}

	public ComponentInitializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
