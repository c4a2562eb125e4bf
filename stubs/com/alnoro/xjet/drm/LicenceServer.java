package com.alnoro.xjet.drm;

import com.alnoro.xjet.drm.XJetDRM.ActivationStatus;
import com.alnoro.xjet.util.XJetLogger;

/**
 * Stand-in for the licence server, which cannot be had. It refuses every product and every key:
 * a protected product stays unactivated.
 */
public class LicenceServer {
	public static ActivationStatus checkStatus(String signature) {
		XJetLogger.getLogger().info("Licence server stand-in: " + signature + " is not activated.");
		return ActivationStatus.ACTIVATION_REQUIRED;
	}

	public static ActivationStatus activate(String signature, String key) {
		XJetLogger.getLogger().info("Licence server stand-in: activation of " + signature + " refused.");
		return ActivationStatus.ACTIVATION_FAILED;
	}
}
