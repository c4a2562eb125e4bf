/*
 * Runs Lua scripts against xjet.product through PluginHarness and compares their printed,
 * tab-separated output. Each test gets a fresh temporary simulator home, named by xplane.home,
 * holding a protected aircraft that needs the mesh, the mesh itself and an old copy of the
 * plug-in. The catalogue setting points at the stubs/catalogue folder. The rule's no-argument
 * newFolder installs one more product, Current, under that home, so it must only be called after
 * setUp has set home. Host commands given after a script, such as draw or wait, give time for
 * listener output that arrives after the script's own prints.
 */
package com.alnoro.xjet.lua.module;

import static com.alnoro.xjet.manager.ProductManagerTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnoro.xjet.PluginHarness;
import com.alnoro.xjet.manager.ProductManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of xjet.product against a simulator folder with a glider (protected, sold through
 * Orbx, needing the mesh), the mesh and an old XJet, and the catalogue stand-in.
 */
public class LuaProductTest {
	/** The plug-in folder that the harness asks for is the installed product "Current". */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder() {
		// Only the no-argument overload is replaced; setUp's newFolder("home") still makes a plain
		// folder, which is how home exists before this one runs.
		@Override
		public File newFolder() throws IOException {
			// install turns the ';' separators into line breaks, so Current gets a signature and a
			// name but no type or version.
			return install(home, "Resources/plugins/Current", "signature=com.example.current;name=Current").getInstallPath();
		}
	};
	private File home;

	/**
	 * names() turns a product list into one line: each signature loses its 'com.example.' prefix,
	 * so com.example.glider prints as glider, while com.alnoro.xjet.plugin keeps its full name.
	 * gsub's second result is dropped, since the table assignment keeps only the first value.
	 */
	private static final String NAMES = "local P = xjet.product\n"
			+ "function names(list) local s = {} for _, p in ipairs(list) do s[#s + 1] = p.signature:gsub('com.example.', '') end return table.concat(s, ' ') end\n";

	/** Runs the script as a function of a component, so that listeners reach it. */
	private String run(String script, String... commands) throws Exception {
		// go is called at once, right after component c is created, so every call in the script is
		// made from within c.
		return PluginHarness.run(tmp, NAMES + "xjet.ui.createUIComponent('c', {go = function()\n" + script + "\nend}).go()", commands);
	}

	@Before
	public void setUp() throws IOException {
		home = tmp.newFolder("home");
		// Both settings are process-wide, which is why tearDown clears them. The catalogue URI is
		// resolved against the working folder, so the tests expect to run from the folder that
		// holds stubs.
		System.setProperty("xplane.home", home.getPath());
		System.setProperty(ProductManager.CATALOGUE, new File("stubs/catalogue").toURI().toString());
		// The glider needs mesh 2.0 and the installed mesh is 3.0.0, so its dependency is met.
		install(home, "Aircraft/Glider", "signature=com.example.glider;type=Aircraft;usesDRM=true;store=Orbx;dependencies=com.example.mesh:2.0");
		install(home, "Custom Scenery/Mesh", "signature=com.example.mesh;type=SceneryLayer;version=3.0.0");
		// The expected output lists this public=false plug-in in the full installed list but not
		// in getInstalledProducts(true), and gives 1.2.0 as its latest version with an update
		// available.
		install(home, "Resources/plugins/XJet", "signature=com.alnoro.xjet.plugin;public=false;version=1.0");
	}

	@After
	public void tearDown() {
		System.clearProperty("xplane.home");
		System.clearProperty(ProductManager.CATALOGUE);
	}

	/**
	 * Line one: all four installed products, the same without the plug-in when true is passed, and
	 * the glider alone as dependent of the mesh. Line two: all[4] is the old plug-in.
	 * setDefaultInstallPath fills t.installPath, whose last 20 characters, from #t.installPath -
	 * 19 on, read 'Aircraft/Trainer 200'.
	 */
	@Test
	public void installedProducts() throws Exception {
		assertEquals("glider mesh current com.alnoro.xjet.plugin\tglider mesh current\tglider\n"
				+ "Activation Required\t1.2.0\ttrue\tCurrent\tfalse\tAircraft/Trainer 200\n",
				run("local all = P.getInstalledProducts()\n"
						+ "print(names(all), names(P.getInstalledProducts(true)), names(P.getDependentInstalledProducts('com.example.mesh')))\n"
						+ "local t = {type = 'Aircraft', installDir = 'Trainer 200'}\n"
						+ "P.setDefaultInstallPath(t)\n"
						+ "print(all[1].activationStatus, all[4].latestVersion, all[4].updateAvailable, P.getCurrentProduct().name, P.getCurrentProduct().usesDRM, t.installPath:sub(#t.installPath - 19))"));
	}

	/**
	 * With true the installed mesh drops out of the available list, and with true, true the
	 * plug-in too. Only the airfield download reaches the listener, which is unregistered before
	 * the mesh download.
	 */
	@Test
	public void availableProducts() throws Exception {
		assertEquals("com.alnoro.xjet.plugin trainer trainer.sounds airfield mesh\tairfield\n"
				+ "com.alnoro.xjet.plugin trainer trainer.sounds airfield\ttrainer trainer.sounds airfield\t1.5\n"
				+ "info\tExample Airfield\tActivation Required\n",
				run("local all = P.getAvailableProducts()\n"
						+ "print(names(all), names({all[2].missingDeps['com.example.airfield']}))\n"
						+ "print(names(P.getAvailableProducts(true)), names(P.getAvailableProducts(true, true)), P.getLatestProductDependencyVersion('com.example.trainer', 'com.example.airfield'))\n"
						+ "local l = {productInfoDownloaded = function(p) print('info', p.name, p.activationStatus) end}\n"
						+ "P.registerProductManagerListener(l)\n"
						+ "P.downloadAvailableProduct('com.example.airfield')\n"
						+ "P.unregisterProductManagerListener(l)\n"
						+ "P.downloadAvailableProduct('com.example.mesh')", "draw"));
	}

	@Test
	public void availableProductsLeaveOutDependenciesTheCatalogueLacks() throws Exception {
		// A one-product catalogue whose single product depends on com.example.none, which the
		// index lacks. getProductDependencies throws for such a dependency, but missingDeps just
		// leaves it out, so next() gives nil.
		File catalogue = tmp.newFolder("catalogue");
		PluginHarness.write(catalogue, "index", "com.example.orphan\n");
		PluginHarness.write(catalogue, "com.example.orphan/product.properties", "name=Orphan\npublisher=Example\nversion=1.0\ntype=Aircraft\ndependencies=com.example.none:1.0\n");
		System.setProperty(ProductManager.CATALOGUE, catalogue.toURI().toString());
		assertEquals("orphan\tnil\n", run("local all = P.getAvailableProducts() print(names(all), next(all[1].missingDeps))"));
	}

	/**
	 * A downloader for a product needing mesh 4.0 is nil. The mesh's downloader is cancelled, then
	 * started, and prints CANCELLED once, after the script's prints. The trainer's downloader then
	 * reports READY through FINISHED, with 0 bytes and 0 of 4 files left. The final list shows
	 * trainer, airfield and trainer.sounds installed.
	 */
	@Test
	public void downloadWithDependencies() throws Exception {
		assertEquals("nil\nairfield\tTrainer 200 licence: for use on one computer.\n\t2.1.0: new liveries.\n\ttrue\n"
				+ "CANCELLED\nREADY\nDOWNLOADING\nINSTALLING\nFINISHED\t0\t4\t0\n"
				+ "glider trainer airfield mesh current trainer.sounds com.alnoro.xjet.plugin\n",
				run("print(P.getProductDownloader({signature = 'com.example.x', dependencies = 'com.example.mesh:4.0'}))\n"
						+ "local dl = P.getProductDownloader(P.getAvailableProducts()[2])\n"
						+ "local other = P.getProductDownloader(P.getAvailableProducts()[5])\n"
						+ "other.registerListener(print)\n"
						+ "other.cancel()\n"
						+ "other.start()\n"
						+ "dl.registerListener(function(state)\n"
						+ "  if state ~= 'FINISHED' then print(state) return end\n"
						+ "  local s = dl.getStatus()\n"
						+ "  print(state, s.remainingBytes, s.totalFiles, s.remainingFiles)\n"
						+ "  print(names(P.getInstalledProducts()))\n"
						+ "end)\n"
						+ "dl.init()\n"
						+ "print(names(dl.dependencies), dl.getLicense(), dl.getReleaseNotes(), dl.getStatus().totalBytes > 0)\n"
						+ "dl.start()", "wait 200", "wait 200", "wait 200", "wait 200"));
	}

	@Test
	public void uninstallWithAndWithoutDependencies() throws Exception {
		// With these three added, the installed order is glider, trainer, airfield, mesh, current,
		// trainer.sounds, plug-in, so index 2 below is the trainer and index 1 the glider.
		install(home, "Aircraft/Trainer", "signature=com.example.trainer;dependencies=com.alnoro.xjet.plugin:1,com.example.trainer.sounds:1,com.example.airfield:1");
		install(home, "Resources/plugins/Sounds", "signature=com.example.trainer.sounds;type=AircraftModule");
		install(home, "Custom Scenery/Airfield", "signature=com.example.airfield;type=Scenery;dependencies=com.example.mesh:3");
		// Removing the trainer without dependencies also drops trainer.sounds from the list. The
		// glider's removal starts from the first FINISHED listener, so it indexes the list after
		// the trainer is gone; with dependencies it still keeps the mesh, which the remaining
		// airfield needs.
		assertEquals("FINISHED\tglider airfield mesh current com.alnoro.xjet.plugin\n"
				+ "FINISHED\tairfield mesh current com.alnoro.xjet.plugin\n",
				run("function uninstall(i, deps, next)\n"
						+ "  local u = P.getProductUninstaller(P.getInstalledProducts()[i], deps)\n"
						+ "  u.registerListener(function(state) if state == 'FINISHED' then print(state, names(P.getInstalledProducts())) next() end end)\n"
						+ "  u.start()\n"
						+ "end\n"
						+ "uninstall(2, false, function() uninstall(1, true, function() end) end)", "wait 200", "wait 200", "wait 200", "wait 200"));
	}

	@Test
	public void activationIsRefused() throws Exception {
		// The final print comes first, and the product entry still says Activation Required after
		// checkOrbxLicenses. Only one ACTIVATING line follows, since the second listener is
		// unregistered through the handle its registration returns.
		assertEquals("ACTIVATION_FAILED\tNOT_PROTECTED\tActivation Required\nACTIVATING\nACTIVATION_FAILED\n",
				run("local installed = P.getInstalledProducts()\n"
						+ "local drm, mesh = P.getProductDRM(installed[1]), P.getProductDRM(installed[2])\n"
						+ "drm.registerActivationStatusListener(print)\n"
						+ "drm.unregisterActivationStatusListener(drm.registerActivationStatusListener(print))\n"
						+ "drm.activate('AAAA-BBBB-CCCC')\n"
						+ "mesh.activate('AAAA-BBBB-CCCC')\n"
						+ "P.checkOrbxLicenses()\n"
						+ "print(drm.getActivationStatus(), mesh.getActivationStatus(), P.getInstalledProducts()[1].activationStatus)", "draw"));
	}

	@Test
	public void settingsAndRunsAreKept() throws Exception {
		// The second run shows enableXPlaneIntegration false although only enableAutomaticChecking
		// was passed, so a key left out of the table is stored as false. managerStarted ends the
		// first-run state.
		String script = "local s = P.getProductManagerSettings()\n"
				+ "print(s.enableXPlaneIntegration, s.enableAutomaticChecking, P.managerIsFirstRun())\n"
				+ "P.setProductManagerSettings({enableAutomaticChecking = true})\n"
				+ "P.managerStarted()";
		assertEquals("true\ttrue\ttrue\n", run(script));
		assertEquals("false\ttrue\tfalse\n", run(script));
		// The integration flag persists under the home as xplaneIntegration.
		assertTrue(new String(Files.readAllBytes(new File(home, "Output/preferences/xjet_products.properties").toPath())).contains("xplaneIntegration=false"));
	}

	@Test
	public void versions() throws Exception {
		// 1.10 is above 1.9 because parts compare as numbers, 10 against 9; 1.0 and 1 compare
		// equal, and 2.0 is below 2.0.1. A dependency the trainer lacks gives nil.
		assertEquals("1\t0\t-1\t1.5\tnil\n",
				run("local trainer = P.getAvailableProducts()[2]\n"
						+ "print(P.compareVersions('1.10', '1.9'), P.compareVersions('1.0', '1'), P.compareVersions('2.0', '2.0.1'), "
						+ "P.getProductDependencyVersion(trainer, 'com.example.airfield'), P.getProductDependencyVersion(trainer, 'com.example.none'))"));
	}
}
