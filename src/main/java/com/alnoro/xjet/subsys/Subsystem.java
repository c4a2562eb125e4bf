package com.alnoro.xjet.subsys;

/**
 * A part of the plug-in that the SubsystemManager initialises, starts and stops in order.
 */
public interface Subsystem {
	void init(SubsystemManager manager);

	void start();

	void stop();
}
