/*
 * Lets Lua scripts build UI objects and exchange them with Java. During init it publishes a "ui"
 * template table into the Lua globals and registers converters on the Lua subsystem's type mapper
 * for seven UI types, most of them in both directions, so component properties can be turned from
 * Lua values into Java objects and back. On the way in, existing components are recognised and
 * passed through unchanged, and plain Lua tables are wrapped in new Lua-backed components. On the
 * way out, each Lua-backed component hands back its own Lua value. init must run before any
 * property conversion, because the mappings and the Lua subsystem reference are only set there.
 */
package com.alnoro.xjet.lua.subsys;

import com.alnoro.xjet.comp.ComponentInitializationException;
import com.alnoro.xjet.comp.PropertyTypeException;
import com.alnoro.xjet.comp.ui.Cursor;
import com.alnoro.xjet.comp.ui.DefaultSelectionGroup;
import com.alnoro.xjet.comp.ui.FocusContainer;
import com.alnoro.xjet.comp.ui.ItemComponent;
import com.alnoro.xjet.comp.ui.Layout;
import com.alnoro.xjet.comp.ui.SelectionGroup;
import com.alnoro.xjet.comp.ui.UIComponent;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.comp.LuaComponentTypeMapper;
import com.alnoro.xjet.lua.comp.LuaTemplates;
import com.alnoro.xjet.lua.comp.ui.LuaItemComponent;
import com.alnoro.xjet.lua.comp.ui.LuaLayoutComponent;
import com.alnoro.xjet.lua.comp.ui.LuaTreeItem;
import com.alnoro.xjet.lua.comp.ui.LuaUIComponent;
import com.alnoro.xjet.subsys.SubsystemManager;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.util.TreeItem;
import com.alnoro.xjet.util.XJetLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

public class LuaUI extends AbstractUI {
	private static final String LUA_UI_TEMPLATE_DIR="ui";
	private static final String LUA_TEMPLATE_STYLESHET="stylesheet.lua";
	private static final Logger LOG=XJetLogger.getLogger();
	
	private LuaUIComponent screen;
	private Map<String, LuaValue> componentTemplates=new HashMap<String, LuaValue>();
	private Map<String, SelectionGroup> selectionGroups=new HashMap<String, SelectionGroup>();
	private LuaSubsystem luaSubsys;
	private Globals luaGlobals;
	
	public LuaSubsystem getLuaSupport() {
		return luaSubsys;
	}
	
	@Override
	public void init(SubsystemManager manager) {
		// The base class is initialised before the Lua subsystem is looked up; that subsystem must
		// already be registered with the manager, since the calls that follow use it directly.
		super.init(manager);
		luaSubsys=(LuaSubsystem) manager.getSubsystem(LuaSubsystem.class);
		luaGlobals=luaSubsys.getLuaGlobals();
		// Binds the global name "ui" to the table built by LuaTemplates over the "ui" directory of
		// the plugin's resource loader, so Lua code reaches the templates through that name.
		luaGlobals.set("ui", new LuaTemplates(LUA_UI_TEMPLATE_DIR, manager.getPlugin().getPluginResourceLoader(), luaSubsys).lua());
		
		LuaComponentTypeMapper typeMapper=luaSubsys.getTypeMapper();
		// Each mapping takes a Lua-to-Java converter and a Java-to-Lua converter; FocusContainer
		// gets only the first, and its Lua value is read as a class name string.
		typeMapper.addMapping(FocusContainer.class, (component, value, type) -> this.constructFocusContainer(component, value.tojstring()), null);
		typeMapper.addMapping(UIComponent.class, (component, value, type) -> this.luaToUIComponent(component, value), (component, object) -> this.uiComponentToLua(component, object));
		typeMapper.addMapping(Layout.class, (component, value, type) -> this.luaToLayoutComponent(component, value), (component, object) -> this.layoutComponentToLua(component, object));
		typeMapper.addMapping(ItemComponent.class, (component, value, type) -> this.luaToItemComponent(component, value), (component, object) -> this.itemComponentToLua(component, object));
		typeMapper.addMapping(SelectionGroup.class, (component, value, type) -> this.luaToSelectionGroup(component, value), (component, object) -> this.selectionGroupToLua(component, object));
		// A cursor travels as plain userdata in both directions, and tree items use LuaTreeItem's
		// own conversions, so neither needs state from this class.
		typeMapper.addMapping(Cursor.class, (component, value, type) -> (Cursor) value.touserdata(), (component, object) -> LuaValue.userdataOf(object));
		typeMapper.addMapping(TreeItem.class, (component, value, type) -> LuaTreeItem.fromLua(value), (component, object) -> LuaTreeItem.toLua((LuaTreeItem) object));
	}
	
	/**
	 * Instantiates the named class through its no-argument constructor and attaches the owning
	 * component; the name "0" yields no container. Any failure, including an unknown class, a
	 * class that is not a FocusContainer or an owner that is not a UIComponent, is logged and also
	 * yields null.
	 */
	private FocusContainer constructFocusContainer(LuaComponent component, String className) {
		try {
			if("0".equals(className)) {
				return null;
			}
			FocusContainer container=(FocusContainer)Class.forName(className).newInstance();
			container.setContainerComponent((UIComponent) component);
			return container;
		}
		catch(Exception e) {
			LOG.log(Level.ERROR, "Could not create focus container.", e);
			return null;
		}
	}
	
	private LuaValue uiComponentToLua(LuaComponent component, Object object) throws PropertyTypeException {
		return ((LuaUIComponent)object).getLuaThis();
	}
	
	private LuaValue layoutComponentToLua(LuaComponent component, Object object) throws PropertyTypeException {
		LuaLayoutComponent layout=(LuaLayoutComponent)object;
		// A null layout maps to Lua nil instead of failing.
		if(layout==null) {
			return LuaValue.NIL;
		}
		return layout.getLuaThis();
	}
	
	private LuaValue itemComponentToLua(LuaComponent component, Object object) throws PropertyTypeException {
		LuaItemComponent itemComp=(LuaItemComponent)object;
		return itemComp.getLuaThis();
	}
	
	/**
	 * Userdata already holding an ItemComponent is returned as is; anything else is taken as the
	 * definition of a new LuaItemComponent whose parent is the owning component, and an init
	 * failure is rethrown as a PropertyTypeException.
	 */
	private ItemComponent luaToItemComponent(LuaComponent component, LuaValue value) throws PropertyTypeException {
		if(value.isuserdata(ItemComponent.class)) {
			return (ItemComponent)value.touserdata(ItemComponent.class);
		}
		try {
			LuaItemComponent itemComponent=new LuaItemComponent(null, value, (UIComponent) component, this);
			itemComponent.init();
			return itemComponent;
		}
		catch(ComponentInitializationException e) {
			throw new PropertyTypeException("Could not instantiate component.", e);
		}
	}
	
	private LuaValue selectionGroupToLua(LuaComponent component, Object object) throws PropertyTypeException {
		return LuaValue.userdataOf(object);
	}
	
	private SelectionGroup luaToSelectionGroup(LuaComponent component, LuaValue value) throws PropertyTypeException {
		// Both paths add the owning component to the group, so every conversion of this property
		// registers a member.
		if(value.isuserdata(SelectionGroup.class)) {
			SelectionGroup group=(SelectionGroup) value.touserdata(SelectionGroup.class);
			group.addComponent((LuaUIComponent) component);
			return group;
		}
		// Named groups are created on first use and shared by every component naming them
		String key=value.toString();
		SelectionGroup selectionGroup=selectionGroups.get(key);
		if(selectionGroup==null) {
			selectionGroup=new DefaultSelectionGroup();
			selectionGroups.put(key, selectionGroup);
		}
		selectionGroup.addComponent((LuaUIComponent) component);
		return selectionGroup;
	}
	
	private UIComponent luaToUIComponent(LuaComponent component, LuaValue value) throws PropertyTypeException {
		// Resolution runs in three steps, and the order keeps existing components from being
		// wrapped twice: userdata is unwrapped, a table whose __this field is not nil yields the
		// LuaUIComponent stored there, and only a plain table becomes a new LuaUIComponent.
		if(value.isuserdata(UIComponent.class)) {
			return (UIComponent)value.touserdata(UIComponent.class);
		}
		LuaValue thisValue=value.get("__this");
		if(!thisValue.isnil()) {
			return (LuaUIComponent) thisValue.touserdata();
		}
		try {
			UIComponent uiComponent=null;
			// The owner becomes the new component's parent only when it is itself a UIComponent;
			// otherwise the component is created without a parent.
			if(component instanceof UIComponent) {
				uiComponent=(UIComponent)component;
			}
			LuaUIComponent luaUiComponent=new LuaUIComponent(null, value, uiComponent, this);
			luaUiComponent.init();
			return luaUiComponent;
		}
		catch(ComponentInitializationException e) {
			throw new PropertyTypeException("Could not initialize component.", e);
		}
	}
	
	private Layout luaToLayoutComponent(LuaComponent component, LuaValue value) throws PropertyTypeException {
		if(value.isuserdata(Layout.class)) {
			return (Layout)value.touserdata(UIComponent.class);
		}
		try {
			// Unlike the item and UI conversions, a new layout gets no parent and receives the Lua
			// subsystem rather than this LuaUI.
			LuaLayoutComponent layoutComponent=new LuaLayoutComponent(null, value, null, luaSubsys);
			layoutComponent.init();
			return layoutComponent;
		}
		catch(ComponentInitializationException e) {
			throw new PropertyTypeException("Could not initialize component.", e);
		}
	}
	
	public void start() {
		
	}
	
	@Override
	public void stop() {
		super.stop();
	}
}
