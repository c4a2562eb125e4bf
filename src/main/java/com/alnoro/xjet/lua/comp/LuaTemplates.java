package com.alnoro.xjet.lua.comp;

import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.util.ResourceLoader;

import java.io.InputStream;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * The template table of a folder (the global "ui"): ui.X(props) runs the template dir/X.lua in a
 * fresh environment that falls through to the globals and returns that environment as the
 * definition, the caller's props written over it; ui.sub.X reaches the templates of dir/sub.
 * A template is its compiled chunk, else the Lua file read through the resource loader.
 */
public class LuaTemplates {
	private final String dir;
	private final ResourceLoader loader;
	private final LuaSubsystem luaSubsys;
	private final LuaTable table = new LuaTable();

	public LuaTemplates(String dir, ResourceLoader loader, LuaSubsystem luaSubsys) {
		this.dir = dir;
		this.loader = loader;
		this.luaSubsys = luaSubsys;
		LuaTable meta = new LuaTable();
		meta.rawset(LuaValue.INDEX, new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue t, LuaValue key) {
				LuaValue entry = entry(key.tojstring());
				table.rawset(key, entry);
				return entry;
			}
		});
		table.setmetatable(meta);
	}

	public LuaValue lua() {
		return table;
	}

	private LuaValue entry(final String name) {
		final String path = dir + "/" + name;
		if (!exists(path)) {
			return new LuaTemplates(path, loader, luaSubsys).lua();
		}
		return new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				LuaTable env = new LuaTable();
				LuaTable meta = new LuaTable();
				meta.rawset(INDEX, luaSubsys.getLuaGlobals());
				env.setmetatable(meta);
				run(path, env);
				LuaValue props = args.arg1();
				if (props.istable()) {
					for (LuaValue key = props.next(NIL).arg1(); !key.isnil(); key = props.next(key).arg1()) {
						env.rawset(key, props.rawget(key));
					}
				}
				return env;
			}
		};
	}

	private boolean exists(String path) {
		try {
			Class.forName(LuaSubsystem.chunkClassName(path));
			return true;
		} catch (ClassNotFoundException e) {
			try (InputStream in = loader.getResourceInputStream(path + ".lua")) {
				return true;
			} catch (Exception notFound) {
				return false;
			}
		}
	}

	private void run(String path, LuaTable env) {
		try {
			Class.forName(LuaSubsystem.chunkClassName(path));
			luaSubsys.runChunk(path, env);
		} catch (ClassNotFoundException e) {
			try (InputStream in = loader.getResourceInputStream(path + ".lua")) {
				luaSubsys.getLuaGlobals().load(in, "@" + path + ".lua", "t", env).call();
			} catch (Exception notFound) {
				throw new IllegalArgumentException("No template " + path, notFound);
			}
		}
	}
}
