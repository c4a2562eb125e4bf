package com.alnoro.xjet.drm;

/**
 * Told when a product's activation status changes.
 */
public interface DRMListener {
	void activationStatusChanged(XJetDRM.ActivationStatus status);
}
