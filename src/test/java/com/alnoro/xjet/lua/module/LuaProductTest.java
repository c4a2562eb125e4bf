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
		@Override
		public File newFolder() throws IOException {
			return install(home, "Resources/plugins/Current", "signature=com.example.current;name=Current").getInstallPath();
		}
	};
	private File home;

	private static final String NAMES = "local P = xjet.product\n"
			+ "function names(list) local s = {} for _, p in ipairs(list) do s[#s + 1] = p.signature:gsub('com.example.', '') end return table.concat(s, ' ') end\n";

	/** Runs the script as a function of a component, so that listeners reach it. */
	private String run(String script, String... commands) throws Exception {
		return PluginHarness.run(tmp, NAMES + "xjet.ui.createUIComponent('c', {go = function()\n" + script + "\nend}).go()", commands);
	}

	@Before
	public void setUp() throws IOException {
		home = tmp.newFolder("home");
		System.setProperty("xplane.home", home.getPath());
		System.setProperty(ProductManager.CATALOGUE, new File("stubs/catalogue").toURI().toString());
		install(home, "Aircraft/Glider", "signature=com.example.glider;type=Aircraft;usesDRM=true;store=Orbx;dependencies=com.example.mesh:2.0");
		install(home, "Custom Scenery/Mesh", "signature=com.example.mesh;type=SceneryLayer;version=3.0.0");
		install(home, "Resources/plugins/XJet", "signature=com.alnoro.xjet.plugin;public=false;version=1.0");
	}

	@After
	public void tearDown() {
		System.clearProperty("xplane.home");
		System.clearProperty(ProductManager.CATALOGUE);
	}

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
	public void downloadWithDependencies() throws Exception {
		assertEquals("airfield\tTrainer 200 licence: for use on one computer.\n\t2.1.0: new liveries.\n\ttrue\n"
				+ "CANCELLED\nREADY\nDOWNLOADING\nINSTALLING\nFINISHED\t0\t4\t0\n"
				+ "glider trainer airfield mesh current trainer.sounds com.alnoro.xjet.plugin\n",
				run("local dl = P.getProductDownloader(P.getAvailableProducts()[2])\n"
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
}
