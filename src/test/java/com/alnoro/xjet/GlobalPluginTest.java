/*
 * Starts the plug-in with small Lua main scripts and compares what it printed. The first test
 * checks the xjet table that the script sees. The second loads the host class through a separate
 * class loader, runs a script that draws a texture loaded from the plug-in folder, and checks the
 * two triangles printed.
 */
package com.alnoro.xjet;

import static org.junit.Assert.assertEquals;

import com.alnoro.jxplm.host.XPlaneHost;
import com.kitfox.svg.SVGDiagram;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.vecmath.Tuple4f;

import org.apache.logging.log4j.LogManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.luaj.vm2.LuaValue;

public class GlobalPluginTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startRunsTheMainScriptWithTheXjetTable() throws Exception {
		// Lua's print puts tabs between values and ends with a newline, hence the expected string.
		String out = PluginHarness.run(tmp, "print('started', type(xjet.math.band), xjet.arraySize({1, 2, 3}))");
		assertEquals("started\tfunction\t3\n", out);
	}

	/**
	 * The host loads the plug-in through a class loader of its own; luajava still makes the
	 * plug-in's objects, and the glue takes them.
	 */
	@Test
	public void scriptsMakeThePluginsObjectsWhenItHasAClassLoaderOfItsOwn() throws Exception {
		File dir = tmp.newFolder();
		// A blank 2 by 2 PNG in the plug-in folder, for loadTextureFromFile.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "t.png"));
		PluginHarness.write(dir, "main.lua", "local s = luajava.newInstance('com.alnoro.xjet.util.TransformStack3f')\n"
				+ "xjet.drawTextureTransformedUV(xjet.tex.loadTextureFromFile('t.png'), s, 0, 0, 40, 20, 1, 1, 1, 1, 1)");
		// The class path holds only these classes' code sources, and the loader's parent is the
		// platform loader, so none of them come through the test's own class loader.
		URL[] path = Stream.of(XPlaneHost.class, LuaValue.class, Tuple4f.class, LogManager.class, org.apache.logging.log4j.core.Logger.class, SVGDiagram.class)
				.map(c -> c.getProtectionDomain().getCodeSource().getLocation()).toArray(URL[]::new);
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try (URLClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader())) {
			// start is called reflectively on the class from the new loader, and stop is called on
			// its result before the loader closes.
			Object plugin = loader.loadClass(XPlaneHost.class.getName()).getMethod("start", File.class).invoke(null, dir);
			plugin.getClass().getMethod("stop").invoke(plugin);
		} finally {
			// Restored in finally, so a failing start does not leave System.out captured.
			System.setOut(stdout);
		}
		assertEquals("drawTexturedTriangle 10 0 20 0 1 40 20 1 1 40 0 1 0 1 1 1 1\n"
				+ "drawTexturedTriangle 10 0 20 0 1 40 0 1 0 0 0 0 0 1 1 1 1\n", out.toString("UTF-8"));
	}
}
