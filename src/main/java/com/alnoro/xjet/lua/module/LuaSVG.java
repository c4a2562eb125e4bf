package com.alnoro.xjet.lua.module;

import com.alnoro.xjet.svg.SVGGLyph;
import com.alnoro.xjet.svg.SVGManager;
import com.alnoro.xjet.util.XJetLogger;

import org.apache.logging.log4j.Logger;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.VarArgFunction;

public class LuaSVG {
	private static final Logger LOG = XJetLogger.getLogger();
	
	/**
	 * Registers the global Lua functions loadSVG and drawSVG, both bound to the given manager.
	 */
	public static void registerSVG(Globals _G, final SVGManager manager) {
		_G.set("loadSVG", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue path) {
				String p = path.toString();
				try {
					LOG.debug("Laoding SVG: " + p);
					SVGGLyph svg = manager.loadSVG(p);
					LOG.debug("SVG laoded: " + p);
					return LuaValue.userdataOf(svg);
				} catch (Exception e) {
					LOG.debug("Could not load svg: " + p);
				}
				
				return NIL;
			}
		});
		
		_G.set("drawSVG", new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs lv) {
				SVGGLyph part = (SVGGLyph) lv.arg(1).touserdata();
				int x = lv.arg(2).toint();
				int y = lv.arg(3).toint();
				
				int xOff = 0, yOff = 0;
				// Offsets are read only when more than three arguments are passed. A fourth
				// argument alone leaves yOff at 0, because nil converts to 0.
				if (lv.narg() > 3) {
					xOff = lv.arg(4).toint();
					yOff = lv.arg(5).toint();
				}
				
				manager.drawGlyph(part, x, y, xOff, yOff);
				return NIL;
			}
		});
	}
}
