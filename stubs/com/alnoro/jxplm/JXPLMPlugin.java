package com.alnoro.jxplm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the simulator's Java plug-in bridge: the base class of a plug-in that the host
 * (here com.alnoro.jxplm.host.XPlaneHost) loads, gives its folder and starts. Its per-frame
 * callbacks run on every frame the host draws or waits.
 */
public abstract class JXPLMPlugin {
	private static final List<Runnable> flightLoops = new ArrayList<Runnable>();
	private File pluginDirectory;

	/**
	 * The stand-in host is never the simulator.
	 */
	public static boolean isInsideXPlane() {
		return false;
	}

	/**
	 * The simulator's folder: the setting xplane.home, else the working folder.
	 */
	public static File getSystemPath() {
		return new File(System.getProperty("xplane.home", "."));
	}

	public File getPluginDirectory() {
		return pluginDirectory;
	}

	public void setPluginDirectory(File pluginDirectory) {
		this.pluginDirectory = pluginDirectory;
	}

	public static void registerFlightLoop(Runnable callback) {
		flightLoops.add(callback);
	}

	public static void runFlightLoops() {
		for (Runnable callback : new ArrayList<Runnable>(flightLoops)) {
			callback.run();
		}
	}

	public abstract void start();

	public abstract void stop();
}
