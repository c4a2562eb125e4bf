package com.alnoro.xjet.comp.ui;

import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.subsys.ui.XJetWindow;

/**
 * The root of a window: its position is the window's place on the screen.
 */
public class BaseWindow extends BaseUIComponent {
	private XJetWindow window;

	public BaseWindow(String name, UIComponent parent, AbstractUI ui) {
		super(name, parent, ui);
	}

	public void setWindow(XJetWindow window) {
		this.window = window;
		window.setRoot(instance);
	}

	@Override
	public XJetWindow getWindow() {
		return window != null ? window : super.getWindow();
	}

	@Override
	public void done() {
		if (window != null) {
			window.destroy();
		}
	}
}
