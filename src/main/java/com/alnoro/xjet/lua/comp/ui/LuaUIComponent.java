/*
 * Presents a Lua-scripted UI element as a UIComponent by wrapping a delegate component, created
 * reflectively and defaulting to BaseUIComponent, and forwarding most interface calls to it.
 * During init it registers mouse and key listeners on the delegate that call the Lua handlers
 * stored in the inherited functions map. Around every Lua call it pushes this component and the
 * handler onto the shared static callStack, and pops them afterwards, so Lua-side helpers such as
 * the draw delegate function can find the current component. Drawing and the position, size and
 * focus setters let Lua act first and fall back to the delegate.
 */
package com.alnoro.xjet.lua.comp.ui;

import com.alnoro.xjet.comp.Component;
import com.alnoro.xjet.comp.ComponentInitializationException;
import com.alnoro.xjet.comp.PropertyException;
import com.alnoro.xjet.comp.ui.BaseUIComponent;
import com.alnoro.xjet.comp.ui.Cursor;
import com.alnoro.xjet.comp.ui.FocusContainer;
import com.alnoro.xjet.comp.ui.KeyListener;
import com.alnoro.xjet.comp.ui.MouseListener;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.graphics.GraphicsContext;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.subsys.ui.XJetWindow;
import com.alnoro.xjet.util.Tuple;
import com.alnoro.xjet.util.XJetLogger;

import javax.vecmath.Point2f;
import javax.vecmath.Point4f;
import javax.vecmath.Tuple4f;
import javax.vecmath.Vector2f;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.ZeroArgFunction;

public class LuaUIComponent extends LuaComponent<UIComponent> implements UIComponent{
	private static final Logger LOG = XJetLogger.getLogger();
	
	/**
	 * Keys looked up in the functions map to find the Lua handler for each event, and for custom
	 * drawing.
	 */
	private static final String MOUSE_PRESSED_FUNC = "onMousePressed";
	private static final String MOUSE_RELEASED_FUNC = "onMouseReleased";
	private static final String KEY_PRESSED_FUNC = "onKeyPressed";
	private static final String KEY_RELEASED_FUNC = "onKeyReleased";
	private static final String MOUSE_DRAGGED_FUNC = "onMouseDragged";
	private static final String MOUSE_MOVED_FUNC = "onMouseMoved";
	private static final String MOUSE_ENTERED_FUNC = "onMouseEntered";
	private static final String MOUSE_LEFT_FUNC = "onMouseLeft";
	private static final String MOUSE_WHEEL_FUNC = "onMouseWheel";
	private static final String DRAW_FUNC = "draw";

	/**
	 * Passed to every delegate constructor and to every child, so a whole component tree shares
	 * one LuaUI.
	 */
	protected LuaUI ui;
	/**
	 * Cached copy of the functions map's draw entry, refreshed in addFunction; null means draw
	 * goes straight to the delegate.
	 */
	private LuaValue drawFunction;
	
	/**
	 * Lua code can call this zero-argument function from its own draw handler to draw the current
	 * component's delegate at a point it chooses.
	 */
	public static LuaValue getDrawComponentDelegateFunction() {
		return drawDelegateOnComponentFunction;
	}
	
	public LuaUIComponent(String name, LuaValue properties, UIComponent parent, LuaUI ui) {
		// The parent LuaComponent receives the Lua support from the same ui object kept here.
		super(name, properties, parent, ui.getLuaSupport());
		this.ui = ui;
	}

	@Override
	public void init() throws ComponentInitializationException {
		super.init();
		
		// -- do mouse listeners for lua side
		// Listeners are added only if at least one handler exists. Each callback looks up its
		// function again on every event, so a missing one returns false (not consumed) or does
		// nothing.
		if (functions.get(MOUSE_PRESSED_FUNC) != null ||
				functions.get(MOUSE_RELEASED_FUNC) != null ||
				functions.get(MOUSE_DRAGGED_FUNC) != null ||
				functions.get(MOUSE_ENTERED_FUNC) != null ||
				functions.get(MOUSE_LEFT_FUNC) != null ||
				functions.get(MOUSE_MOVED_FUNC) != null ||
				functions.get(MOUSE_WHEEL_FUNC) != null) 
		{
			// The listener is built once, but each method looks up its handler on every event, so
			// handlers added after init still run as long as this listener was registered.
			delegate.addMouseListener(new MouseListener() {
				@Override
				public boolean mousePressed(final Point2f position, final Point2f offset, final MouseButton button) {
					LuaValue handler = functions.get(MOUSE_PRESSED_FUNC);
					if (handler == null) {
						return false;
					}

					// Push before the call and pop in finally, so the stack stays balanced even
					// when the handler throws; here the exception still reaches the caller.
					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						// Lua receives position and offset as two-element lists {x, y} plus the
						// button ordinal; toboolean turns nil or false into "not consumed".
						return handler.call(
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(position.x), LuaValue.valueOf(position.y) }),
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(offset.x), LuaValue.valueOf(offset.y) }),
								LuaValue.valueOf(button.ordinal())
								).toboolean();
					} finally {
						callStack.pop();
					}
				}

				@Override
				public boolean mouseReleased(final Point2f position, final Point2f offset, final MouseButton button) {
					LuaValue handler = functions.get(MOUSE_RELEASED_FUNC);
					if (handler == null) {
						return false;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						// Unlike the other handlers, errors here are logged rather than
						// propagated, and the event is then reported as not handled (false).
						return handler.call(
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(position.x), LuaValue.valueOf(position.y) }),
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(offset.x), LuaValue.valueOf(offset.y) }),
								LuaValue.valueOf(button.ordinal())
								).toboolean();
					} catch(Exception e) {
						LOG.error("Error calling mouse callback fnc", e);
					} finally {
						callStack.pop();
					}
					
					// Reached only when the handler threw and the error was logged above.
					return false;
				}

				@Override
				public boolean mouseDragged(final Point2f position, final Point2f offset, final MouseButton button) {
					LuaValue handler = functions.get(MOUSE_DRAGGED_FUNC);
					if (handler == null) {
						return false;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						return handler.call(
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(position.x), LuaValue.valueOf(position.y) }),
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(offset.x), LuaValue.valueOf(offset.y) }),
								LuaValue.valueOf(button.ordinal())
								).toboolean();
					} finally {
						callStack.pop();
					}
				}

				@Override
				public void mouseEntered(final Point2f position, final Point2f offset) {
					// Enter, move and leave handlers return nothing to Java, so whatever Lua
					// returns is ignored.
					LuaValue handler = functions.get(MOUSE_ENTERED_FUNC);
					if (handler == null) {
						return;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						handler.call(
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(position.x), LuaValue.valueOf(position.y) }),
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(offset.x), LuaValue.valueOf(offset.y) })
								);
					} finally {
						callStack.pop();
					}
				}

				@Override
				public void mouseMoved(final Point2f position, final Point2f offset) {
					LuaValue handler = functions.get(MOUSE_MOVED_FUNC);
					if (handler == null) {
						return;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						handler.call(
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(position.x), LuaValue.valueOf(position.y) }),
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(offset.x), LuaValue.valueOf(offset.y) })
								);
					} finally {
						callStack.pop();
					}
				}

				@Override
				public void mouseLeft(final Point2f position, final Point2f offset) {
					LuaValue handler = functions.get(MOUSE_LEFT_FUNC);
					if (handler == null) {
						return;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						handler.call(
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(position.x), LuaValue.valueOf(position.y) }),
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(offset.x), LuaValue.valueOf(offset.y) })
								);
					} finally {
						callStack.pop();
					}
				}

				@Override
				public boolean mouseWheel(final Point2f position, final Point2f offset, final MouseWheel wheel, final int direction) {
					LuaValue handler = functions.get(MOUSE_WHEEL_FUNC);
					if (handler == null) {
						return false;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						// Four arguments are passed, one more than the fixed-arity call overloads
						// take, so this uses invoke with varargs; toboolean(1) reads only the
						// first returned value.
						return handler.invoke(LuaValue.varargsOf(new LuaValue[] { 
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(position.x), LuaValue.valueOf(position.y) }),
								LuaValue.listOf(new LuaValue[] { LuaValue.valueOf(offset.x), LuaValue.valueOf(offset.y) }),
								LuaValue.valueOf(wheel.ordinal()),
								LuaValue.valueOf(direction)
						})).toboolean(1);
					} finally {
						callStack.pop();
					}
				} 
			});
		}

		// A key listener is registered only when at least one key handler exists at init time.
		if (functions.get(KEY_PRESSED_FUNC) != null || functions.get(KEY_RELEASED_FUNC) != null) {
			delegate.addKeyListener(new KeyListener() {
				@Override
				public boolean keyPressed(final char keyChar, final int flags, final char virtualKey) {
					LuaValue handler = functions.get(KEY_PRESSED_FUNC);
					if (handler == null) {
						return false;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						// keyChar and virtualKey widen to int, so Lua receives character codes as
						// numbers, not strings.
						return handler.call(
								LuaValue.valueOf(keyChar),
								LuaValue.valueOf(flags),
								LuaValue.valueOf(virtualKey)
								).toboolean();
					} finally {
						callStack.pop();
					}
				}

				@Override
				public boolean keyReleased(final char keyChar, final int flags, final char virtualKey) {
					LuaValue handler = functions.get(KEY_RELEASED_FUNC);
					if (handler == null) {
						return false;
					}

					callStack.push(new Tuple<>(LuaUIComponent.this, handler));
					try {
						return handler.call(
								LuaValue.valueOf(keyChar),
								LuaValue.valueOf(flags),
								LuaValue.valueOf(virtualKey)
								).toboolean();
					} finally {
						callStack.pop();
					}
				}
			});
		}
	}

	@Override
	protected void addFunction(String name, LuaFunction function) {
		super.addFunction(name, function);
		// Refreshed after every addition so draw always sees the latest draw function; it stays
		// null if no draw function is ever added.
		drawFunction = functions.get(DRAW_FUNC);
	}

	protected LuaComponent createChild(String childName, LuaValue properties) {
		// Children get the same ui, so they also become Lua-backed UI components.
		return new LuaUIComponent(childName, properties, this, ui);
	}

	@Override
	protected UIComponent createDelegate(String delegateClassName, String name, Component parent)
			throws ReflectiveOperationException 
	{
		// A null class name falls back to BaseUIComponent.
		if (delegateClassName == null) {
			delegateClassName = BaseUIComponent.class.getName();
		}
		// The class needs a public (String, UIComponent, AbstractUI) constructor, and reflection
		// failures propagate as ReflectiveOperationException. The result is then cast to
		// BaseUIComponent, so other types throw ClassCastException, and setInstance links the
		// delegate back to this wrapper.
		UIComponent delegate = (UIComponent)Class.forName(delegateClassName).getConstructor(String.class, UIComponent.class, AbstractUI.class).newInstance(name, parent, ui);
		((BaseUIComponent)delegate).setInstance(this);
		return delegate;
	}

	@Override
	public Point4f getPosition() {
		return delegate.getPosition();
	}

	@Override
	public Vector2f getSize() {
		return delegate.getSize();
	}

	@Override
	public boolean isVisible() {
		return delegate.isVisible();
	}

	@Override
	public void setVisible(boolean visible) {
		delegate.setVisible(visible);
	}

	@Override
	public boolean isEnabled() {
		return delegate.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		delegate.setEnabled(enabled);
	}

	@Override
	public void draw(Graphics gfx) {
		// With a Lua draw function, the delegate draws afterwards only if that function returns
		// the boolean true. For example, return true draws it, while returning nil, 1 or nothing
		// does not. A thrown error is logged, leaves drawDelegate as NIL and so skips the
		// delegate.
		if (drawFunction != null) {
			callStack.push(new Tuple<>(this, drawFunction));
			LuaValue drawDelegate = LuaValue.NIL;
			try {
				drawDelegate = drawFunction.call();
			} catch (Exception e) {
				LOG.log(Level.ERROR, "Error executing draw function on component: " + getName(), e);
			} finally {
				// The stack entry is removed before the delegate draws, so the delegate's own
				// drawing does not see this component on top of callStack.
				callStack.pop();
				if (drawDelegate.isboolean() && drawDelegate.toboolean()) {
					delegate.draw(gfx);
				}
			}
		} else {
			delegate.draw(gfx);
		}
	}

	@Override
	public void setPosition(Point4f position) {
		boolean setByLua = false;
		try {
			// The Lua setter gets first chance. If it returns true, the delegate is left
			// unchanged. Exceptions here are logged, and the delegate setter runs instead.
			setByLua = callLuaSetter("position", position);
		} catch (Exception ex) 
		{ LOG.log(Level.ERROR, "Error while calling lua setter.", ex); }
		
		if (!setByLua) {
			delegate.setPosition(position);
		}
	}

	@Override
	public void setSize(Vector2f size) {
		boolean setByLua = false;
		try {
			// Same Lua-first rule as setPosition: if the Lua setter returns true, the delegate
			// keeps its old size.
			setByLua = callLuaSetter("size", size);
		} catch (Exception ex) 
		{ LOG.log(Level.ERROR, "Error while calling lua setter.", ex); }
		
		if (!setByLua) {
			delegate.setSize(size);
		}
	}

	@Override
	public void setFgColor(Tuple4f color) {
		delegate.setFgColor(color);
	}

	@Override
	public Tuple4f getFgColor() {
		return delegate.getFgColor();
	}

	@Override
	public void setBgColor(Tuple4f color) {
		delegate.setBgColor(color);
	}

	@Override
	public Tuple4f getBgColor() {
		return delegate.getBgColor();
	}

	@Override
	public int getMouseListenerCount() {
		return delegate.getMouseListenerCount();
	}

	@Override
	public MouseListener getMouseListener(int index) {
		return delegate.getMouseListener(index);
	}

	@Override
	public void addMouseListener(MouseListener listener) {
		delegate.addMouseListener(listener);
	}

	@Override
	public void removeMouseListener(MouseListener listener) {
		delegate.removeMouseListener(listener);
	}

	/**
	 * Finds the current component from the top of callStack, so it works only while a
	 * LuaUIComponent's handler is running; any other kind of entry on top fails the cast. It draws
	 * into GraphicsContext.getGraphics(), not into the Graphics passed to draw, and returns nil to
	 * Lua.
	 */
	private static LuaValue drawDelegateOnComponentFunction = new ZeroArgFunction() {
		@Override
		public LuaValue call() {
			Tuple<?, ?> called = callStack.peek();
			UIComponent component = ((LuaUIComponent)called.getFirst()).delegate;

			// draw
			component.draw(GraphicsContext.getGraphics());
			return LuaValue.NIL;
		}
	};

	@Override
	public int getFocusIndex() {
		return delegate.getFocusIndex();
	}

	@Override
	public void setFocusIndex(int index) {
		delegate.setFocusIndex(index);
	}

	@Override
	public FocusContainer getFocusContainer() {
		return delegate.getFocusContainer();
	}

	@Override
	public boolean isFocused() {
		return delegate.isFocused();
	}

	@Override
	public void setFocused(boolean focused) {
		boolean setByLua = false;
		try {
			// Same Lua-first rule as setPosition: a failure is logged before falling back to the
			// delegate.
			setByLua = callLuaSetter("focused", focused);
		} catch (Exception ex) {
			LOG.log(Level.ERROR, "Error while calling lua setter.", ex);
		}
		
		if (!setByLua) {
			delegate.setFocused(focused);
		}
	}
	
	@Override
	public void postInit() {
		super.postInit();
		
		// see if our children need sorting by checking them
		boolean sortChildren = false;
		// Stops at the first child with non-zero depth; with no children, or when all depths are
		// zero, no sort happens.
		for (Component c : delegate.getChildren()) {
			if (((UIComponent)c).getDepth() != 0) {
				sortChildren = true;
				break;
			}
		}
		if (sortChildren) {
			sortChildrens();
		}
	}

	@Override
	public void setFocusContainer(FocusContainer container) {
		delegate.setFocusContainer(container);
	}

	@Override
	public int getKeyListenerCount() {
		return delegate.getKeyListenerCount();
	}

	@Override
	public KeyListener getKeyListener(int index) {
		return delegate.getKeyListener(index);
	}

	@Override
	public void addKeyListener(KeyListener listener) {
		delegate.addKeyListener(listener);
	}

	@Override
	public void removeKeyListener(KeyListener listener) {
		delegate.removeKeyListener(listener);
	}

	/**
	 * Reads the Lua-side preferredSize property, not the delegate, even though setPreferredSize
	 * writes to the delegate. A PropertyException is logged and null is returned.
	 */
	public Vector2f getPreferredSize() {
		try {
			return (Vector2f)getProperty("preferredSize");
		} catch (PropertyException ex) {
			LOG.log(Level.ERROR, "Could not get property.", ex);
		}
		return null;
	}

	@Override
	public void setPreferredSize(Vector2f size) {
		delegate.setPreferredSize(size);
	}

	@Override
	public void setPosition(float x, float y, float z, float w) {
		boolean setByLua = false;
		try {
			// The four floats are packed into a Point4f for the Lua setter, but the delegate gets
			// the raw floats when Lua does not handle it.
			setByLua = callLuaSetter("position", new Point4f(x, y, z, w));
		} catch (Exception ex) {
			LOG.log(Level.ERROR, "Error while calling lua setter.", ex);
		}
		
		if (!setByLua) {
			delegate.setPosition(x, y, z, w);
		}
	}

	@Override
	public void setSize(float x, float y) {
		// Unlike setSize(Vector2f), this overload goes straight to the delegate and never offers
		// the value to a Lua setter.
		delegate.setSize(x, y);
	}

	@Override
	public Point4f getClipRect() {
		return delegate.getClipRect();
	}

	@Override
	public void setClipRect(Point4f clipRect) {
		delegate.setClipRect(clipRect);
	}

	@Override
	public int getDepth() {
		return delegate.getDepth();
	}

	@Override
	public void setDepth(int depth) {
		delegate.setDepth(depth);
	}

	@Override
	public void sortChildrens() {
		delegate.sortChildrens();
	}

	@Override
	public void moveChildToTop(UIComponent child) {
		delegate.moveChildToTop(child);
	}

	@Override
	public void moveChildToBottom(UIComponent child) {
		delegate.moveChildToBottom(child);
	}

	@Override
	public Cursor getCursor() {
		return delegate.getCursor();
	}

	@Override
	public XJetWindow getWindow() {
		return delegate.getWindow();
	}

	@Override
	public void setHalign(int align) {
		delegate.setHalign(align);
	}

	@Override
	public int getHalign() {
		return delegate.getHalign();
	}

	@Override
	public void setValign(int align) {
		delegate.setValign(align);
	}

	@Override
	public int getValign() {
		return delegate.getValign();
	}
}
