/*
 * Registers two global Lua functions. loadSVG loads a glyph through the given SVGManager and hands
 * it to Lua as userdata. drawSVG passes such a glyph back to the manager to be drawn at x, y.
 */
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
	
	public static void registerSVG(Globals globals, final SVGManager manager) {
		globals.set("loadSVG", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue pathValue) {
				String path = pathValue.toString();
				try {
					LOG.debug("Laoding SVG: " + path);
					// Any exception is logged at debug level only, and the script gets nil back.
					SVGGLyph svg = manager.loadSVG(path);
					LOG.debug("SVG laoded: " + path);
					return LuaValue.userdataOf(svg);
				} catch (Exception e) {
					LOG.debug("Could not load svg: " + path);
				}
				
				return NIL;
			}
		});
		
		globals.set("drawSVG", new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				SVGGLyph glyph = (SVGGLyph) args.arg(1).touserdata();
				int x = args.arg(2).toint();
				int y = args.arg(3).toint();
				
				// The offsets stay 0 unless more than three arguments are given; a missing fifth
				// argument still reads as 0 through toint().
				int xOff = 0, yOff = 0;
				if (args.narg() > 3) {
					xOff = args.arg(4).toint();
					yOff = args.arg(5).toint();
				}
				
				manager.drawGlyph(glyph, x, y, xOff, yOff);
				return NIL;
			}
		});
	}
}
