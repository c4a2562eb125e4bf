package com.alnoro.xjet.lua;

import com.alnoro.xjet.lua.subsys.LuaSubsystem;

/**
 * A part of the xjet Lua table, set up when the Lua subsystem starts and released when it stops.
 */
public interface LuaModule {
	void init(LuaSubsystem luaSubsys);

	void done();
}
