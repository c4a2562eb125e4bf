/*
 * Defines the plug-in class the simulator loads. start makes the resource loader and the subsystem
 * manager, then registers the Lua and Lua UI subsystems and runs initAll. It then registers a
 * flight-loop callback that drains AsyncTaskProcessor every frame and finally calls startAll. stop
 * hands shutdown to the manager's stopAll.
 */
package com.alnoro.xjet;

import com.alnoro.jxplm.JXPLMPlugin;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.processing.AsyncTaskProcessor;
import com.alnoro.xjet.subsys.SubsystemManager;
import com.alnoro.xjet.util.ResourceLoader;

import java.io.File;

/**
 * The class the simulator loads. It builds the subsystems, starts them (the Lua subsystem runs the
 * plug-in's main script) and runs the deferred work every frame.
 */
public class GlobalPlugin extends JXPLMPlugin {
	public enum Platform {
		WINDOWS, LINUX, MACOSX
	}

	/**
	 * Set once, when the class loads.
	 */
	public static Platform PLATFORM = detectPlatform();

	private SubsystemManager manager;
	private ResourceLoader resourceLoader;

	public static File getXPlaneHome() {
		return getSystemPath();
	}

	private static Platform detectPlatform() {
		String os = System.getProperty("os.name").toLowerCase();
		// "mac" is tested before "win", and every other OS name, for example "FreeBSD", counts as
		// LINUX.
		return os.contains("mac") ? Platform.MACOSX : os.contains("win") ? Platform.WINDOWS : Platform.LINUX;
	}

	public ResourceLoader getPluginResourceLoader() {
		return resourceLoader;
	}

	public SubsystemManager getManager() {
		return manager;
	}

	@Override
	public void start() {
		resourceLoader = new ResourceLoader(getPluginDirectory());
		manager = new SubsystemManager(this);
		manager.register(new LuaSubsystem());
		manager.register(new LuaUI());
		manager.initAll();
		// The flight loop is registered before startAll, so tasks that starting the subsystems
		// queues are drained from the next frame on.
		registerFlightLoop(() -> AsyncTaskProcessor.getInstance().processTasks());
		manager.startAll();
	}

	@Override
	public void stop() {
		manager.stopAll();
	}
}
