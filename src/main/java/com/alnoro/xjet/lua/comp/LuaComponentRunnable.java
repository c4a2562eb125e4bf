package com.alnoro.xjet.lua.comp;

/**
 * Runs work as a component, so that Lua's this is that component.
 */
public class LuaComponentRunnable implements Runnable {
	private final LuaComponent component;
	private final Runnable runnable;

	public LuaComponentRunnable(LuaComponent component, Runnable runnable) {
		this.component = component;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		component.invoke(runnable);
	}
}
