/*
 * Gives Lua scripts an xjet.font table for loading and measuring fonts, and registers a converter
 * so Font-typed component properties can pass between Lua and Java. init must run first: it
 * fetches the FontManager from the LuaUI subsystem, and every registered function and both mapping
 * directions use it. luaToFont turns font userdata, a path string, or a table with type, size and
 * drawType fields into a Font. fontToLua wraps a Font as userdata and substitutes the default font
 * for null.
 */
package com.alnoro.xjet.lua.module;

import com.alnoro.xjet.comp.PropertyTypeException;
import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.font.FontManager;
import com.alnoro.xjet.lua.LuaModule;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.comp.LuaComponentTypeMapper;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.util.XJetLogger;

import java.io.IOException;

import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;

public class LuaFont implements LuaModule {
    private FontManager fontManager;

    private static final Logger LOG = XJetLogger.getLogger();

    @Override
    public void init(LuaSubsystem subsystem) {
        // Kept in a field because the Lua closures and the mapper lambdas read it long after init
        // returns.
        fontManager = ((LuaUI) subsystem.getManager().getSubsystem(LuaUI.class)).getFontManager();

        // Global xjet table
        LuaValue xjet = subsystem.getLuaGlobals().get("xjet");
        LuaComponentTypeMapper mapper = subsystem.getTypeMapper();

        LuaTable fontTable = new LuaTable();
        fontTable.set("loadFont", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue arg) {
                String font = arg.toString();
                try {
                    // A null component is passed because luaToFont never reads it; any failure
                    // becomes nil plus a debug log rather than a Lua error.
                    return LuaValue.userdataOf(luaToFont(null, arg));
                } catch (Exception ex) {
                    LOG.debug("Could not load font: " + font);
                    return LuaValue.NIL;
                }
            }
        });

        fontTable.set("setDefaultFont", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue arg) {
                try {
                    // The mapper only reaches luaToFont through the mapping added at the end of
                    // init, which is already in place by the time a script can call this; failures
                    // are logged and nil is returned.
                    fontManager.setDefaultFont((Font) mapper.luaToJava(null, arg, Font.class));
                } catch (Exception ex) {
                    LOG.error("Could not set default font: " + arg.toString());
                }
                return LuaValue.NIL;
            }
        });

        fontTable.set("getTextWidth", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue fontValue, LuaValue textValue) {
                Font font = (Font) fontValue.touserdata(Font.class);
                String text = textValue.tojstring();
                return LuaValue.valueOf(font.getTextWidth(text));
            }
        });

        fontTable.set("getLineHeight", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue fontValue) {
                Font font = (Font) fontValue.touserdata();
                return LuaValue.valueOf(font.getLineHeight());
            }
        });

        // Scripts pass these integers as a table's drawType field, and luaToFont turns them back
        // with DrawType.fromInt.
        fontTable.set("DT_NORMAL", Font.DrawType.NORMAL.toInt());
        fontTable.set("DT_DISTANT_FIELD", Font.DrawType.DISTANCE_FIELD.toInt());
        fontTable.set("DT_DISTANT_FIELD_SHADOW", Font.DrawType.DISTANCE_FIELD_SHADOW.toInt());

        xjet.set("font", fontTable);

        // Map Font properties to and from Lua
        mapper.addMapping(Font.class, (component, value, type) -> luaToFont(component, value),
                (component, value) -> fontToLua(component, value));
    }

    @Override
    public void done() {
    }

    private Font luaToFont(LuaComponent component, LuaValue value) throws PropertyTypeException {
        if (value.isuserdata(Font.class)) {
            return (Font) value.touserdata(Font.class);
        } else if (value.isstring()) {
            try {
                String path = value.tojstring();
                return fontManager.loadFont(path);
            } catch (IOException ex) {
                throw new PropertyTypeException("Could not load font.", ex);
            }
        } else {
            // Any value that is neither Font userdata nor a string is indexed as a table. For
            // example, {type="a.ttf", size=16} loads a.ttf and then keeps the Font returned by
            // setSize(16).
            try {
                String path = value.get("type").tojstring();
                Font font = fontManager.loadFont(path);
                if (!value.get("size").isnil()) {
                    font = font.setSize(value.get("size").toint());
                }
                if (!value.get("drawType").isnil()) {
                    font = font.setDrawType(Font.DrawType.fromInt(value.get("drawType").toint()));
                }

                return font;
            } catch (Exception ex) {
                throw new PropertyTypeException("Could not load font.", ex);
            }
        }
    }

    private LuaValue fontToLua(LuaComponent component, Object value) {
        // An unset or null property is shown to scripts as the manager's current default font.
        if (value == null) {
            return LuaValue.userdataOf(fontManager.getDefaultFont());
        } else {
            return LuaValue.userdataOf(value);
        }
    }
}
