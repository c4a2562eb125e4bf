package com.alnoro.xjet.product;

import com.alnoro.xjet.drm.XJetDRM;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A product: its descriptor (signature, name, publisher, version, type, public, usesDRM, store,
 * installDir and dependencies as "signature:version" separated by commas) and where it is
 * installed. An installed product is a folder holding the descriptor file.
 */
public class Product {
	public static final String DESCRIPTOR = "product.properties";
	/** File in the install folder while the downloader writes into it. */
	public static final String DOWNLOAD_LOCK = ".download.lock";

	private final Properties properties;
	private File installPath;
	private XJetDRM drm;

	/**
	 * The product installed in the given folder.
	 */
	public Product(File installPath) throws IOException {
		properties = new Properties();
		try (InputStream in = new FileInputStream(new File(installPath, DESCRIPTOR))) {
			properties.load(in);
		}
		this.installPath = installPath;
	}

	/**
	 * A product from its properties; the property installPath, when given, is where it is installed.
	 */
	public Product(Properties properties) {
		this.properties = properties;
		String path = properties.getProperty("installPath");
		installPath = path == null ? null : new File(path);
	}

	public Properties getProperties() {
		return properties;
	}

	public String getSignature() {
		return properties.getProperty("signature");
	}

	public Version getVersion() {
		return new Version(properties.getProperty("version", "0"));
	}

	public String getType() {
		return properties.getProperty("type");
	}

	public String getStore() {
		return properties.getProperty("store");
	}

	/**
	 * Public unless the descriptor says public=false.
	 */
	public boolean isPublic() {
		return !"false".equals(properties.getProperty("public"));
	}

	public boolean usesDRM() {
		return "true".equals(properties.getProperty("usesDRM"));
	}

	public Map<String, Version> getDependencies() {
		Map<String, Version> deps = new LinkedHashMap<String, Version>();
		for (String dep : properties.getProperty("dependencies", "").split(",")) {
			String[] sigVersion = dep.trim().split(":");
			if (!sigVersion[0].isEmpty()) {
				deps.put(sigVersion[0], new Version(sigVersion.length > 1 ? sigVersion[1] : "0"));
			}
		}
		return deps;
	}

	public File getInstallPath() {
		return installPath;
	}

	/**
	 * Installs under the simulator's folder: aircraft in Aircraft, scenery in Custom Scenery,
	 * everything else in Resources/plugins, in a folder named installDir, else the name.
	 */
	public void setDefaultInstallPath(File xplaneHome) {
		String type = String.valueOf(getType());
		String base = type.equals("Aircraft") ? "Aircraft" : type.startsWith("Scenery") ? "Custom Scenery" : "Resources/plugins";
		String dir = properties.getProperty("installDir", properties.getProperty("name", getSignature()));
		installPath = new File(new File(xplaneHome, base), dir);
	}

	/**
	 * True while a download into the install folder is unfinished.
	 */
	public boolean hasDownloadLock() {
		return installPath != null && new File(installPath, DOWNLOAD_LOCK).exists();
	}

	public synchronized XJetDRM getDRM() {
		if (drm == null) {
			drm = new XJetDRM(this);
		}
		return drm;
	}
}
