package com.alnoro.xjet.subsys;

import com.alnoro.xjet.GlobalPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plug-in's subsystems in registration order: each is initialised after those before it,
 * and they stop in reverse.
 */
public class SubsystemManager {
	private final GlobalPlugin plugin;
	private final List<Subsystem> subsystems = new ArrayList<Subsystem>();

	public SubsystemManager(GlobalPlugin plugin) {
		this.plugin = plugin;
	}

	public GlobalPlugin getPlugin() {
		return plugin;
	}

	public void register(Subsystem subsystem) {
		subsystems.add(subsystem);
	}

	public Subsystem getSubsystem(Class<?> type) {
		for (Subsystem s : subsystems) {
			if (type.isInstance(s)) {
				return s;
			}
		}
		return null;
	}

	public void initAll() {
		for (Subsystem s : subsystems) {
			s.init(this);
		}
	}

	public void startAll() {
		for (Subsystem s : subsystems) {
			s.start();
		}
	}

	public void stopAll() {
		for (int i = subsystems.size() - 1; i >= 0; i--) {
			subsystems.get(i).stop();
		}
	}
}
