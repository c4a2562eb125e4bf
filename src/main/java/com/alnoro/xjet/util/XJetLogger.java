package com.alnoro.xjet.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The one logger that every part of the plug-in writes to.
 */
public class XJetLogger {
	private static final Logger LOGGER = LogManager.getLogger("xjet");

	public static Logger getLogger() {
		return LOGGER;
	}
}
