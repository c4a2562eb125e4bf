/*
 * Reads a catalogue descriptor's fields into public strings once, and keeps the whole property set
 * so toProduct can build a Product from it.
 */
package com.alnoro.xjet.product;

import java.util.Properties;

/**
 * A product of the catalogue as listed there.
 */
public class ProductListEntry {
	public String publisher;
	public String name;
	public String version;
	public String type;
	public boolean useDRM;
	public String installDir;
	public String dependencies;

	private final Properties properties;

	/**
	 * The entry of a product descriptor read from the catalogue.
	 */
	public ProductListEntry(Properties properties) {
		this.properties = properties;
		publisher = properties.getProperty("publisher");
		name = properties.getProperty("name");
		version = properties.getProperty("version");
		type = properties.getProperty("type");
		// Only the exact value true sets useDRM; a missing or any other value gives false.
		useDRM = "true".equals(properties.getProperty("usesDRM"));
		installDir = properties.getProperty("installDir");
		dependencies = properties.getProperty("dependencies");
	}

	public Product toProduct(String signature) {
		Properties productProperties = new Properties();
		// Copied so that setting the signature leaves this entry's own properties unchanged.
		productProperties.putAll(properties);
		productProperties.setProperty("signature", signature);
		return new Product(productProperties);
	}
}
