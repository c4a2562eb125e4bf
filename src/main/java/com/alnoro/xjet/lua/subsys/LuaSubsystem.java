package com.alnoro.xjet.lua.subsys;

import com.alnoro.xjet.GlobalPlugin;
import com.alnoro.xjet.lua.LuaModule;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.comp.LuaComponentTypeMapper;
import com.alnoro.xjet.lua.module.LuaFont;
import com.alnoro.xjet.lua.module.LuaGraphics;
import com.alnoro.xjet.lua.module.LuaMath;
import com.alnoro.xjet.lua.module.LuaProduct;
import com.alnoro.xjet.lua.module.LuaSVG;
import com.alnoro.xjet.lua.module.LuaTexture;
import com.alnoro.xjet.lua.module.LuaUI;
import com.alnoro.xjet.subsys.Subsystem;
import com.alnoro.xjet.subsys.SubsystemManager;
import com.alnoro.xjet.subsys.ui.AbstractUI;
import com.alnoro.xjet.util.XJetLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.luaj.vm2.lib.jse.LuajavaLib;

/**
 * Owns the Lua state: the globals with the standard libraries and the xjet table. On start it
 * sets up the xjet modules, then runs the plug-in's main script.
 */
public class LuaSubsystem implements Subsystem {
	public static final String MAIN_SCRIPT = "main.lua";
	/**
	 * Run with env = the globals after the xjet modules, before the main script.
	 */
	private static final String[] MODULE_CHUNKS = { "modules/stylesheet.lua", "modules/colorUtils.lua", "modules/dialogs.lua" };
	private static final Logger LOG = XJetLogger.getLogger();
	private static final LuaValue THIS = LuaValue.valueOf("this");

	private SubsystemManager manager;
	private Globals luaGlobals;
	private final List<LuaModule> modules = new ArrayList<LuaModule>();
	private final LuaComponentTypeMapper typeMapper = new LuaComponentTypeMapper();

	@Override
	public void init(SubsystemManager manager) {
		this.manager = manager;
		luaGlobals = JsePlatform.standardGlobals();
		luaGlobals.load(new PluginLuajavaLib());
		LuaValue xjet = LuaValue.tableOf();
		luaGlobals.set("xjet", xjet);
		xjet.set("NULL", LuaValue.userdataOf(new Object()));
		xjet.set("arraySize", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue table) {
				return valueOf(table.length());
			}
		});
		// this is the component whose Lua function is running
		LuaTable meta = new LuaTable();
		meta.rawset(LuaValue.INDEX, new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue table, LuaValue key) {
				LuaComponent caller = getCallingComponent();
				return key.raweq(THIS) && caller != null ? caller.getLuaThis() : NIL;
			}
		});
		luaGlobals.setmetatable(meta);
		LuaValue comp = LuaValue.tableOf();
		xjet.set("comp", comp);
		comp.set("postInitComponent", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue component) {
				LuaComponent.fromLua(component).postInit();
				return NONE;
			}
		});
		modules.add(new LuaMath());
		modules.add(new LuaUI());
		modules.add(new LuaGraphics());
		modules.add(new LuaFont());
		modules.add(new LuaTexture());
		modules.add(new LuaProduct());
	}

	@Override
	public void start() {
		LuaSVG.registerSVG(luaGlobals, ((AbstractUI) manager.getSubsystem(AbstractUI.class)).getSVGManager());
		for (LuaModule module : modules) {
			module.init(this);
		}
		for (String chunk : MODULE_CHUNKS) {
			runChunk(chunk, luaGlobals);
		}
		runMainScript();
	}

	@Override
	public void stop() {
		for (LuaModule module : modules) {
			module.done();
		}
	}

	/**
	 * Runs the compiled chunk of a Lua file: dir/name.lua is the class lua.dir_name.
	 */
	public LuaValue runChunk(String path, LuaValue env) {
		try {
			LuaValue chunk = (LuaValue) Class.forName(chunkClassName(path)).getConstructor().newInstance();
			chunk.getClass().getMethod("initupvalue1", LuaValue.class).invoke(chunk, env);
			return chunk.call();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No compiled chunk for " + path, e);
		}
	}

	public static String chunkClassName(String path) {
		return "lua." + path.replaceAll("\\.lua$", "").replace('/', '_');
	}

	private void runMainScript() {
		File script = new File(getPlugin().getPluginDirectory(), MAIN_SCRIPT);
		try (InputStream in = new FileInputStream(script)) {
			luaGlobals.load(in, "@" + MAIN_SCRIPT, "t", luaGlobals).call();
		} catch (Exception e) {
			LOG.error("Could not run " + script, e);
		}
	}

	public Globals getLuaGlobals() {
		return luaGlobals;
	}

	public LuaComponentTypeMapper getTypeMapper() {
		return typeMapper;
	}

	/**
	 * The component whose Lua function is running, or null.
	 */
	public LuaComponent getCallingComponent() {
		return LuaComponent.getCallingComponent();
	}

	public SubsystemManager getManager() {
		return manager;
	}

	public GlobalPlugin getPlugin() {
		return manager.getPlugin();
	}

	/**
	 * luajava, finding classes with the plug-in's own class loader instead of the system one, so
	 * that scripts reach the plug-in's classes however the host loaded it. Public, as luaj makes
	 * its functions by reflection.
	 */
	public static class PluginLuajavaLib extends LuajavaLib {
		@Override
		protected Class<?> classForName(String name) throws ClassNotFoundException {
			return Class.forName(name, true, PluginLuajavaLib.class.getClassLoader());
		}
	}
}
