package com.alnoro.xjet.drm;

import com.alnoro.xjet.product.Product;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activation of one product. A product without DRM is NOT_PROTECTED; a protected one asks
 * the licence server, which alone decides its status.
 */
public class XJetDRM {
	public enum ActivationStatus {
		UNKNOWN, NOT_PROTECTED, ACTIVATED, ACTIVATING, ACTIVATION_ERROR, ACTIVATION_REQUIRED, ACTIVATION_FAILED
	}

	private final Product product;
	private final List<DRMListener> listeners = new CopyOnWriteArrayList<DRMListener>();
	private volatile ActivationStatus status;

	public XJetDRM(Product product) {
		this.product = product;
		status = product.usesDRM() ? ActivationStatus.UNKNOWN : ActivationStatus.NOT_PROTECTED;
	}

	public ActivationStatus getStatus() {
		return status;
	}

	/**
	 * Asks the licence server for the status of a protected product.
	 */
	public void checkStatus() {
		if (product.usesDRM()) {
			setStatus(LicenceServer.checkStatus(product.getSignature()));
		}
	}

	/**
	 * Asks the licence server to activate a protected product with the key.
	 */
	public void activate(String key) {
		if (product.usesDRM()) {
			setStatus(ActivationStatus.ACTIVATING);
			setStatus(LicenceServer.activate(product.getSignature(), key));
		}
	}

	public void addListener(DRMListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DRMListener listener) {
		listeners.remove(listener);
	}

	private void setStatus(ActivationStatus newStatus) {
		if (newStatus != status) {
			status = newStatus;
			for (DRMListener listener : listeners) {
				listener.activationStatusChanged(newStatus);
			}
		}
	}
}
