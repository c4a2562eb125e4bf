/*
 * Builds the xjet.ui table through which Lua scripts create, parent and destroy UI components and
 * windows, query the mouse and the monitor layout, and schedule callbacks. Components created
 * without a parent are tracked as roots in loadedComps, while children are held by their parent;
 * done() releases every root and stops the scheduler. Deferred and periodic callbacks are queued
 * on AsyncTaskProcessor, and the Lua function is called from there; the scheduler thread only does
 * the queuing.
 */
package com.alnoro.xjet.lua.module;

import com.alnoro.jxplm.display.JXPLMDisplay;
import com.alnoro.xjet.comp.ui.BaseWindow;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.graphics.GraphicsContext;
import com.alnoro.xjet.lua.LuaModule;
import com.alnoro.xjet.lua.LuaUtils;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.comp.LuaComponentRunnable;
import com.alnoro.xjet.lua.comp.ui.LuaUIComponent;
import com.alnoro.xjet.lua.comp.ui.LuaUIComponentRunnable;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.processing.AsyncTaskProcessor;
import com.alnoro.xjet.subsys.ui.XJetWindow;
import com.alnoro.xjet.util.XJetLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.vecmath.Point2f;
import javax.vecmath.Vector2f;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

public class LuaUI implements LuaModule {
	private static final Logger LOG = XJetLogger.getLogger();
	
	/**
	 * Holds root components only, in creation order; getRootComponents returns them and done()
	 * releases them.
	 */
	private ArrayList<LuaComponent> loadedComps = new ArrayList<LuaComponent>();
	/**
	 * A single thread fires every scheduleAtFixedRate timer, and it is shut down in done().
	 */
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

	
	public void init(final LuaSubsystem luaSubsys) {
		final com.alnoro.xjet.lua.subsys.LuaUI ui = (com.alnoro.xjet.lua.subsys.LuaUI) luaSubsys.getManager()
				.getSubsystem(com.alnoro.xjet.lua.subsys.LuaUI.class);
		
		LuaValue xjet = luaSubsys.getLuaGlobals().get("xjet");
		LuaValue uiTable = LuaValue.tableOf();
		xjet.set("ui", uiTable);
		
		uiTable.set("createUIComponent", new ThreeArgFunction() {
			@Override
			public LuaValue call(LuaValue type, LuaValue properties, LuaValue parent) {
				UIComponent parentComponent = null;
				
				if (!parent.isnil()) {
					// A non-nil parent must wrap a UIComponent, or the cast fails.
					parentComponent = (UIComponent) LuaComponent.fromLua(parent);
				}
				
				LuaUIComponent c = new LuaUIComponent(type.tojstring(), properties, parentComponent, ui);
				// The component is registered only after init succeeds. A failed init leaves it
				// out of both the roots and the parent, and the caller gets nil. When there is a
				// parent, its children are re-sorted after each add.
				try {
					c.init();
					if (parentComponent == null) {
						loadedComps.add(c);
					} else {
						parentComponent.addChild(c);
						parentComponent.sortChildrens();
					}
					return c.getLuaThis();
				} catch (Exception e) {
					LOG.log(Level.ERROR, "Could not init components.", e);
				}
				
				return NIL;
			}
		});
		
		uiTable.set("createWindow", new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue type, LuaValue properties) {
				// The window is created before the component, and the component's base must be a
				// BaseWindow for the cast to succeed. Window roots join loadedComps like other
				// roots.
				XJetWindow window = ui.createWindow();
				LuaUIComponent c = new LuaUIComponent(type.tojstring(), properties, null, ui);
				try {
					c.init();
					((BaseWindow) c.getBaseComponent()).setWindow(window);
					loadedComps.add(c);
					return c.getLuaThis();
				} catch (Exception e) {
					LOG.log(Level.ERROR, "Could not init components.", e);
				}
				
				return NIL;
			}
		});
		
		uiTable.set("destroyComponent", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue component) {
				// Detaches from the parent, or from the roots, before done(). Errors from done() are logged as
				// warnings and not passed to Lua.
				LuaComponent c = LuaComponent.fromLua(component);
				if (c.getParent() != null) {
					c.getParent().removeChild(c);
				} else {
					loadedComps.remove(c);
				}
				
				try {
					c.done();
				} catch (Exception e) {
					LOG.log(Level.WARN, "Error destroing component.", e);
				}
				
				return NIL;
			}
		});
		
		uiTable.set("getRootComponents", new ZeroArgFunction() {
			@Override
			public LuaValue call() {
				// Returns a new Lua list, so creating or destroying components later does not
				// change a list already handed out.
				List<LuaValue> roots = new LinkedList<LuaValue>();
				for (LuaComponent c : loadedComps) {
					roots.add(c.getLuaThis());
				}
				
				return listOf(roots.toArray(new LuaValue[0]));
			}
		});
		
		uiTable.set("debugDraw", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue enabled) {
				// Switches debug drawing for windows and for the graphics context together. Lua
				// truthiness applies, so only nil and false turn it off.
				XJetWindow.setDebugDraw(enabled.toboolean());
				GraphicsContext.getGraphics().setDebug(enabled.toboolean());
				
				return NIL;
			}
		});
		
		uiTable.set("scheduleAtFixedRate", new ThreeArgFunction() {
			@Override
			public LuaValue call(final LuaValue func, LuaValue initialDelay, LuaValue period) {
				// The calling component is captured when the task is scheduled. Each tick queues
				// the Lua function on AsyncTaskProcessor inside a LuaUIComponentRunnable for that
				// component. The delay and period are in milliseconds, and the returned future is
				// what cancelScheduledTask expects.
				final LuaUIComponent c = (LuaUIComponent) luaSubsys.getCallingComponent();
				
				final ScheduledFuture<?> task = scheduler.scheduleAtFixedRate(new Runnable() {
					@Override
					public void run() {
						AsyncTaskProcessor.getInstance().invokeLater(new LuaUIComponentRunnable(c, new Runnable() {
							@Override
							public void run() {
								func.call();
							}
						}));
					}
				}, initialDelay.tolong(), period.tolong(), TimeUnit.MILLISECONDS);
				
				return userdataOf(task);
			}
		});
		
		// The task must be the userdata returned by scheduleAtFixedRate, and mayInterruptIfRunning
		// is passed through to Future.cancel.
		uiTable.set("cancelScheduledTask", new TwoArgFunction() {
			@SuppressWarnings("unchecked")
			@Override
			public LuaValue call(LuaValue task, LuaValue mayInterruptIfRunning) {
				((ScheduledFuture<Object>) task.touserdata(ScheduledFuture.class)).cancel(mayInterruptIfRunning.toboolean());
				return NIL;
			}
		});
		
		uiTable.set("drawComponentDelegate", LuaUIComponent.getDrawComponentDelegateFunction());
		
		uiTable.set("setFocus", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue component) {
				LuaUIComponent c = (LuaUIComponent) LuaComponent.fromLua(component);
				XJetWindow window = c.getWindow();
				
				// A component that is not in a window is left as it is.
				if (window != null) {
					window.setFocus(c);
				}
				
				return NIL;
			}
		});
		
		uiTable.set("invokeLater", new OneArgFunction() {
			@Override
			public LuaValue call(final LuaValue func) {
				LuaComponent caller = luaSubsys.getCallingComponent();
				// instanceof is false when no calling component is set, so the function is then
				// queued without a component wrapper.
				if (caller instanceof LuaComponent) {
					AsyncTaskProcessor.getInstance().invokeLater(new LuaComponentRunnable(caller, new Runnable() {
						@Override
						public void run() {
							func.call();
						}
					}));
				} else {
					AsyncTaskProcessor.getInstance().invokeLater(new Runnable() {
						@Override
						public void run() {
							func.call();
						}
					});
				}
				
				return NIL;
			}
		});
		
		uiTable.set("getMousePos", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue component) {
				// nil for a component without a window, as hasMouse is false for one.
				UIComponent comp = (LuaUIComponent) LuaComponent.fromLua(component);
				if (comp.getWindow() == null) {
					return NIL;
				}
				Point2f mousePos = comp.getWindow().getMousePos(comp);
				return LuaUtils.floatArrayToLua(new float[] {
					mousePos.x, mousePos.y
				});
			}
		});

		uiTable.set("hasMouse", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue component) {
				UIComponent comp = (LuaUIComponent) LuaComponent.fromLua(component);
				XJetWindow window = comp.getWindow();
				
				if (window == null) {
					return valueOf(false);
				}
				
				// The mouse position is relative to the component, and the test includes the
				// edges. With a size of 100 by 50, (100, 50) counts as inside but (-1, 10) does
				// not.
				Point2f mousePos = window.getMousePos(comp);
				Vector2f size = comp.getSize();
				
				return valueOf(mousePos.x >= 0 && mousePos.y >= 0 && mousePos.x <= size.x && mousePos.y <= size.y);
			}
		});
		
		uiTable.set("getAllMonitorBoundsGlobal", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue sort) {
				// Only a Lua boolean true turns sorting on; nil and non-boolean values such as 1
				// leave it off.
				boolean doSort = false;
				if (sort != null && sort.isboolean()) {
					doSort = sort.toboolean();
				}
				
				Map<Integer, int[]> idBoundsMap = new HashMap<Integer, int[]>();
				// Each monitor's bounds are stored as {left, top, right, bottom}, keyed by the
				// monitor's id.
				JXPLMDisplay.getAllMonitorBoundsGlobal((id, left, top, right, bottom) -> {
					idBoundsMap.put(id, new int[] {
						left, top, right, bottom
					});
				});
				
				LuaTable out = LuaTable.tableOf();
				
				if (!doSort) {
					for (Map.Entry<Integer, int[]> entry : idBoundsMap.entrySet()) {
						// Without sorting, each key is the monitor id plus one, so id 0 sits at
						// key 1; ids that are not consecutive leave gaps in the table.
						out.set(valueOf(entry.getKey() + 1), LuaUtils.intArrayToLua(entry.getValue()));
					}
					return out;
				}
				
				// Sorted by left edge; ties on the top edge keep stacked monitors apart, and monitors
				// with the same edges (mirrored) are all kept
				List<int[]> sortedMonitors = new ArrayList<int[]>(idBoundsMap.values());
				sortedMonitors.sort((m1, m2) -> {
					int byLeft = Integer.valueOf(m1[0]).compareTo(m2[0]);
					return byLeft != 0 ? byLeft : Integer.valueOf(m1[1]).compareTo(m2[1]);
				});

				// The sorted output is a sequence starting at 1 and drops the ids; for example,
				// monitors with left edges 1920 and 0 land at indexes 2 and 1.
				int i = 1;
				for (int[] monitor : sortedMonitors) {
					out.set(valueOf(i), LuaUtils.intArrayToLua(monitor));
					i++;
				}
				
				return out;
			}
		});
		
	}
	
	/**
	 * Runs done() on each root; a root that fails is logged and the others are still released.
	 * shutdown() also stops periodic tasks from firing again.
	 */
	public void done() {
		for (LuaComponent c : loadedComps) {
			try {
				c.done();
			} catch (Exception e) {
				LOG.log(Level.WARN, "Error destroing component.", e);
			}
		}
		
		// The list is cleared only after the loop, so iteration is not disturbed, and a root whose
		// done() threw is dropped as well.
		loadedComps.clear();
		scheduler.shutdown();
	}
	
}
