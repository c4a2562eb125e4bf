/*
 * Wraps a Runnable so that running it hands the inner runnable to the given component's invoke
 * method instead of running it directly.
 */
package com.alnoro.xjet.lua.comp.ui;

import com.alnoro.xjet.comp.ui.UIComponent;

public class LuaUIComponentRunnable implements Runnable {
	private UIComponent component;
	private Runnable runnable;

	public LuaUIComponentRunnable(UIComponent component, Runnable runnable) {
		this.component = component;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		component.invoke(runnable);
	}
}
