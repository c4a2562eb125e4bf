package com.alnoro.xjet.manager;

import com.alnoro.xjet.product.Product;

/**
 * Told when the information of an available product has been fetched from the catalogue.
 */
public interface ProductManagerListener {
	void availableProductDownloaded(Product product);
}
