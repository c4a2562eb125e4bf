package com.alnoro.xjet.manager;

/**
 * Told of a product updater's state changes and of downloaded bytes.
 */
public interface ProductUpdateListener {
	void stateChanged(ProductUpdater.UpdateState state);

	void bytesDownloaded();
}
