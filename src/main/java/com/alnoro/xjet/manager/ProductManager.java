package com.alnoro.xjet.manager;

import com.alnoro.xjet.lua.module.LuaProduct;
import com.alnoro.xjet.product.Product;
import com.alnoro.xjet.product.ProductListEntry;
import com.alnoro.xjet.product.Version;
import com.alnoro.xjet.util.XJetLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The products installed under the simulator's folder (folders holding a descriptor file) and
 * those of the catalogue server, located by the setting xjet.catalogue (a URL). The catalogue
 * holds the file index (one signature a line) and, per signature, a folder with the descriptor
 * product.properties, the archive product.zip and optionally license.txt and release-notes.txt.
 * The manager's settings and its last run are kept in a file under the simulator's folder.
 */
public class ProductManager {
	public static final String CATALOGUE = "xjet.catalogue";
	private static final Map<File, ProductManager> INSTANCES = new HashMap<File, ProductManager>();

	/**
	 * The manager's settings; the setters return the settings so that they can be chained.
	 */
	public static class ProductManagerSettings {
		private boolean xplaneIntegration = true;
		private boolean automaticChecking = true;

		public boolean getXPlaneIntegrationEnabled() {
			return xplaneIntegration;
		}

		public boolean getAutomaticCheckingEnabled() {
			return automaticChecking;
		}

		public ProductManagerSettings setXPlaneIntegrationEnabled(boolean enabled) {
			xplaneIntegration = enabled;
			return this;
		}

		public ProductManagerSettings setAutomaticCheckingEnabled(boolean enabled) {
			automaticChecking = enabled;
			return this;
		}
	}

	final File home;
	private final File settingsFile;
	private final Properties stored = new Properties();
	private final ProductManagerSettings settings = new ProductManagerSettings();
	private final List<ProductManagerListener> listeners = new CopyOnWriteArrayList<ProductManagerListener>();
	private List<Product> installed;
	private Map<String, ProductListEntry> available;

	private ProductManager(File home) throws IOException {
		this.home = home;
		settingsFile = new File(home, "Output/preferences/xjet_products.properties");
		if (settingsFile.exists()) {
			try (InputStream in = new FileInputStream(settingsFile)) {
				stored.load(in);
			}
		}
		settings.setXPlaneIntegrationEnabled(!"false".equals(stored.getProperty("xplaneIntegration")))
				.setAutomaticCheckingEnabled(!"false".equals(stored.getProperty("automaticChecking")));
	}

	/**
	 * The manager of the simulator installed in the given folder.
	 */
	public static synchronized ProductManager getInstance(File xplaneHome) throws IOException {
		File home = xplaneHome.getAbsoluteFile();
		ProductManager manager = INSTANCES.get(home);
		if (manager == null) {
			manager = new ProductManager(home);
			INSTANCES.put(home, manager);
		}
		return manager;
	}

	/**
	 * The installed products, found once and kept until clearInstalledProductsCache().
	 */
	public synchronized List<Product> getInstalledProducts() throws IOException {
		if (installed == null) {
			List<Product> products = new ArrayList<Product>();
			try (Stream<Path> files = Files.walk(home.toPath(), 4)) {
				for (Path descriptor : files.filter(f -> f.endsWith(Product.DESCRIPTOR)).sorted().collect(Collectors.toList())) {
					products.add(new Product(descriptor.getParent().toFile()));
				}
			}
			installed = products;
		}
		return installed;
	}

	public Product getInstalledProduct(String signature) throws IOException {
		for (Product product : getInstalledProducts()) {
			if (product.getSignature().equals(signature)) {
				return product;
			}
		}
		return null;
	}

	public synchronized void clearInstalledProductsCache() {
		installed = null;
	}

	/**
	 * The catalogue's products by signature, read once.
	 */
	public synchronized Map<String, ProductListEntry> getAvailalbeProductEntries() throws IOException {
		if (available == null) {
			Map<String, ProductListEntry> entries = new LinkedHashMap<String, ProductListEntry>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(catalogue("index").openStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					if (!line.isEmpty() && !line.startsWith("#")) {
						entries.put(line, new ProductListEntry(fetchDescriptor(line)));
					}
				}
			}
			available = entries;
		}
		return available;
	}

	public ProductListEntry getAvaiableProductEntry(String signature) throws IOException {
		return getAvailalbeProductEntries().get(signature);
	}

	/**
	 * Fetches a product's information from the catalogue and gives it to the listeners.
	 */
	public void getAvailableProduct(String signature) {
		try {
			Product product = new Product(fetchDescriptor(signature));
			for (ProductManagerListener listener : listeners) {
				listener.availableProductDownloaded(product);
			}
		} catch (IOException e) {
			XJetLogger.getLogger().error("Could not fetch product " + signature, e);
		}
	}

	/**
	 * The products that the product needs, directly or through others. installed: the installed
	 * ones; else the ones to download, those not installed or older than needed, from the catalogue.
	 */
	public Collection<Product> getProductDependencies(Product product, boolean installed) throws IOException {
		Map<String, Product> found = new LinkedHashMap<String, Product>();
		Deque<Product> todo = new ArrayDeque<Product>();
		todo.add(product);
		while (!todo.isEmpty()) {
			for (Map.Entry<String, Version> dep : todo.pop().getDependencies().entrySet()) {
				String signature = dep.getKey();
				Product have = getInstalledProduct(signature);
				Product next = have;
				if (found.containsKey(signature) || installed && have == null) {
					continue;
				} else if (!installed) {
					if (have != null && have.getVersion().compareTo(dep.getValue()) >= 0) {
						continue;
					}
					ProductListEntry entry = getAvaiableProductEntry(signature);
					if (entry == null || new Version(entry.version).compareTo(dep.getValue()) < 0) {
						throw new IOException("The catalogue has no " + signature + " " + dep.getValue());
					}
					Properties properties = entry.toProduct(signature).getProperties();
					if (have != null) {
						properties.setProperty("installPath", have.getInstallPath().getPath());
					}
					next = new Product(properties);
				}
				found.put(signature, next);
				todo.add(next);
			}
		}
		return found.values();
	}

	/**
	 * Downloads the products from the catalogue and installs them.
	 */
	public ProductDownloader downloadProducts(Product[] products) {
		return new ProductDownloader(this, products);
	}

	/**
	 * Removes the first product and those of the others, and with uninstallDeps of their installed
	 * dependencies, that no product staying installed needs; XJet itself stays, as it runs this.
	 */
	public ProductUpdater uninstallProducts(Product[] products, boolean uninstallDeps) throws IOException {
		Map<String, Product> remove = new LinkedHashMap<String, Product>();
		for (Product product : products) {
			remove.put(product.getSignature(), product);
			for (Product dep : uninstallDeps ? getProductDependencies(product, true) : new ArrayList<Product>()) {
				remove.putIfAbsent(dep.getSignature(), dep);
			}
		}
		Set<String> needed = new HashSet<String>();
		for (Product stays : getInstalledProducts()) {
			if (!remove.containsKey(stays.getSignature())) {
				for (Product dep : getProductDependencies(stays, true)) {
					needed.add(dep.getSignature());
				}
			}
		}
		needed.add(LuaProduct.XJET_SIGNATURE);
		needed.remove(products[0].getSignature());
		remove.keySet().removeAll(needed);
		return new Uninstaller(this, new ArrayList<Product>(remove.values()));
	}

	public void addListener(ProductManagerListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ProductManagerListener listener) {
		listeners.remove(listener);
	}

	public ProductManagerSettings getSettings() {
		return settings;
	}

	public void setSettings(ProductManagerSettings newSettings) throws IOException {
		settings.setXPlaneIntegrationEnabled(newSettings.getXPlaneIntegrationEnabled())
				.setAutomaticCheckingEnabled(newSettings.getAutomaticCheckingEnabled());
		stored.setProperty("xplaneIntegration", String.valueOf(settings.getXPlaneIntegrationEnabled()));
		stored.setProperty("automaticChecking", String.valueOf(settings.getAutomaticCheckingEnabled()));
		store();
	}

	/**
	 * Stamps the manager's run; the run after the first stamp is no first run.
	 */
	public void setLastRun() throws IOException {
		stored.setProperty("lastRun", Instant.now().toString());
		store();
	}

	/**
	 * True until a run is stamped.
	 */
	public boolean isFirstRun() {
		return stored.getProperty("lastRun") == null;
	}

	/**
	 * Asks the licence server about every installed product sold through the Orbx store.
	 */
	public void checkOrbxLicenses() {
		try {
			for (Product product : getInstalledProducts()) {
				if ("Orbx".equals(product.getStore())) {
					product.getDRM().checkStatus();
				}
			}
		} catch (IOException e) {
			XJetLogger.getLogger().error("Could not check the licences.", e);
		}
	}

	private synchronized void store() throws IOException {
		settingsFile.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(settingsFile)) {
			stored.store(out, "Product manager settings");
		}
	}

	/**
	 * A file of the catalogue server.
	 */
	URL catalogue(String path) throws IOException {
		String base = System.getProperty(CATALOGUE);
		if (base == null) {
			throw new IOException("No catalogue server set (" + CATALOGUE + ")");
		}
		return new URL(new URL(base.endsWith("/") ? base : base + "/"), path);
	}

	/**
	 * A product's descriptor from the catalogue.
	 */
	Properties fetchDescriptor(String signature) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = catalogue(signature + "/" + Product.DESCRIPTOR).openStream()) {
			properties.load(in);
		}
		properties.setProperty("signature", signature);
		return properties;
	}

	/**
	 * Removes the products' folders, their descriptors first.
	 */
	private static class Uninstaller extends ProductUpdater {
		private final List<Product> products;
		private final List<Path> files = new ArrayList<Path>();

		Uninstaller(ProductManager manager, List<Product> products) {
			super(manager, UpdateState.REMOVING);
			this.products = products;
		}

		@Override
		protected void prepare() throws IOException {
			for (Product product : products) {
				if (product.getInstallPath() != null && product.getInstallPath().exists()) {
					try (Stream<Path> walk = Files.walk(product.getInstallPath().toPath())) {
						walk.forEach(files::add);
					}
				}
			}
			files.sort((a, b) -> a.endsWith(Product.DESCRIPTOR) != b.endsWith(Product.DESCRIPTOR)
					? (a.endsWith(Product.DESCRIPTOR) ? -1 : 1) : b.compareTo(a));
			totalFiles = remainingFiles = files.size();
		}

		@Override
		protected void work() throws IOException {
			for (Path file : files) {
				step();
				Files.deleteIfExists(file);
				remainingFiles--;
			}
		}
	}
}
