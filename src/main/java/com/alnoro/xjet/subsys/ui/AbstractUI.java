package com.alnoro.xjet.subsys.ui;

import com.alnoro.xjet.subsys.Subsystem;
import com.alnoro.xjet.subsys.SubsystemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI subsystem: the windows of the plug-in.
 */
public abstract class AbstractUI implements Subsystem {
	protected SubsystemManager manager;
	private final List<XJetWindow> windows = new ArrayList<XJetWindow>();

	@Override
	public void init(SubsystemManager manager) {
		this.manager = manager;
	}

	@Override
	public abstract void start();

	@Override
	public void stop() {
		for (XJetWindow window : new ArrayList<XJetWindow>(windows)) {
			window.destroy();
		}
	}

	public XJetWindow createWindow() {
		XJetWindow window = new XJetWindow(this);
		windows.add(window);
		return window;
	}

	void windowDestroyed(XJetWindow window) {
		windows.remove(window);
	}
}
