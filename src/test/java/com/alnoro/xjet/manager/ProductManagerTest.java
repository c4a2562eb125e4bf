/*
 * Tests ProductManager and Version directly on a fresh temporary home with the stubs catalogue.
 * install writes a product descriptor and is also used by LuaProductTest to lay out simulator
 * folders. signatures renders a product list so that installed entries show their folder.
 */
package com.alnoro.xjet.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnoro.xjet.product.Product;
import com.alnoro.xjet.product.Version;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProductManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File home;
	private ProductManager manager;

	/**
	 * Writes a product's descriptor into a folder under the home.
	 */
	public static Product install(File home, String dir, String descriptor) throws IOException {
		File folder = new File(home, dir);
		folder.mkdirs();
		// ';' becomes a line break, so one string gives several key=value lines; a value can't
		// itself hold ';'.
		Files.write(new File(folder, Product.DESCRIPTOR).toPath(), descriptor.replace(';', '\n').getBytes());
		return new Product(folder);
	}

	private static String signatures(Iterable<Product> products) {
		List<String> s = new ArrayList<String>();
		// Installed products get '@' and their folder name, e.g. com.alnoro.xjet.plugin@Old.
		// Catalogue entries have no install path and print the bare signature.
		products.forEach(p -> s.add(p.getSignature() + (p.getInstallPath() == null ? "" : "@" + p.getInstallPath().getName())));
		return String.join(" ", s);
	}

	@Before
	public void setUp() throws IOException {
		System.setProperty(ProductManager.CATALOGUE, new File("stubs/catalogue").toURI().toString());
		home = tmp.newFolder();
		// The catalogue setting is made before the manager is obtained for this test's home.
		manager = ProductManager.getInstance(home);
	}

	@After
	public void tearDown() {
		System.clearProperty(ProductManager.CATALOGUE);
	}

	@Test
	public void versionsCompareNumericallyPartByPart() {
		assertTrue(new Version("1.10").compareTo(new Version("1.9")) > 0);
		assertTrue(new Version("2.0").compareTo(new Version("2.0.1")) < 0);
		assertEquals(0, new Version("1.0").compareTo(new Version("1")));
	}

	@Test
	public void downloadNeedsDependenciesMissingOrOlderAndFailsForUnknownOnes() throws IOException {
		install(home, "Custom Scenery/Mesh", "signature=com.example.mesh;version=3.0");
		install(home, "Resources/plugins/Old", "signature=com.alnoro.xjet.plugin;version=1.0");
		Product trainer = manager.getAvaiableProductEntry("com.example.trainer").toProduct("com.example.trainer");
		// The installed 1.0 plug-in is listed with its folder, while trainer.sounds and airfield
		// come bare from the catalogue; the installed mesh 3.0 is not listed.
		assertEquals("com.alnoro.xjet.plugin@Old com.example.trainer.sounds com.example.airfield",
				signatures(manager.getProductDependencies(trainer, false)));
		try {
			manager.getProductDependencies(install(home, "x", "signature=x;dependencies=com.example.none:1"), false);
			// AssertionError is not an IOException, so it escapes the catch and fails the test
			// when nothing was thrown.
			throw new AssertionError();
		} catch (IOException e) {
			assertEquals("The catalogue has no com.example.none 1", e.getMessage());
		}
	}

	@Test
	public void uninstallKeepsWhatStayingProductsNeed() throws Exception {
		Product a = install(home, "a", "signature=a;dependencies=b:1,com.alnoro.xjet.plugin:1");
		install(home, "b", "signature=b;dependencies=c:1");
		install(home, "c", "signature=c");
		install(home, "d", "signature=d;dependencies=c:1");
		install(home, "xjet", "signature=com.alnoro.xjet.plugin");
		// a needs b and the plug-in, b needs c, and d needs c too. Removing a with dependencies is
		// expected to take only a and b, leaving c, which d still needs, along with d and the
		// plug-in.
		ProductUpdater uninstaller = manager.uninstallProducts(new Product[] {a}, true);
		// a listener told of the end already sees the installed products without the removed ones
		List<String> told = new CopyOnWriteArrayList<String>();
		uninstaller.addListener(new ProductUpdateListener() {
			@Override
			public void stateChanged(ProductUpdater.UpdateState state) {
				try {
					told.add(state + ": " + manager.getInstalledProducts().stream().map(Product::getSignature).collect(Collectors.joining(" ")));
				} catch (IOException e) {
					told.add(e.toString());
				}
			}

			@Override
			public void bytesDownloaded() {
			}
		});
		uninstaller.start();
		// Waits for the end state and three notifications; the third is the one checked below as
		// FINISHED.
		while (uninstaller.getState() != ProductUpdater.UpdateState.FINISHED || told.size() < 3) {
			Thread.sleep(10);
		}
		assertEquals("FINISHED: c d com.alnoro.xjet.plugin", told.get(2));
	}
}
