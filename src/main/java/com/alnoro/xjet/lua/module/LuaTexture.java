/*
 * Builds the xjet.tex table of Lua functions for loading, sizing and matching textures and images,
 * scaling image files and reading the panel texture, all backed by the Lua UI subsystem's texture
 * manager. init also registers a type mapping: a Lua property value becomes a TexturePart through
 * luaToTexture, and a TexturePart goes back to Lua as userdata. The global xjet table must already
 * exist, since the new table is stored into it. Most functions catch their exceptions, log them
 * and return nil to Lua.
 */
package com.alnoro.xjet.lua.module;

import com.alnoro.xjet.GlobalPlugin;
import com.alnoro.xjet.comp.PropertyTypeException;
import com.alnoro.xjet.lua.LuaModule;
import com.alnoro.xjet.lua.LuaUtils;
import com.alnoro.xjet.lua.comp.LuaComponent;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.texture.Texture;
import com.alnoro.xjet.texture.TextureLoader;
import com.alnoro.xjet.texture.TextureManager;
import com.alnoro.xjet.texture.TextureMatcher;
import com.alnoro.xjet.texture.TexturePart;
import com.alnoro.xjet.texture.XPlanePanelTextureGrabber;
import com.alnoro.xjet.util.XJetLogger;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

public class LuaTexture implements LuaModule {
	private static final Logger LOG = XJetLogger.getLogger();
	
	/**
	 * Id a script passes, as a number or as the id field of a table, to mean the 3D panel texture;
	 * Lua sees it as tex.TEX_PANEL_3D.
	 */
	public static final int TEX_PANEL_3D = 1;
	
	public void init(final LuaSubsystem luaSubsys) {
		final com.alnoro.xjet.lua.subsys.LuaUI ui = (com.alnoro.xjet.lua.subsys.LuaUI) luaSubsys.getManager()
				.getSubsystem(com.alnoro.xjet.lua.subsys.LuaUI.class);
		
		LuaValue xjet = luaSubsys.getLuaGlobals().get("xjet");
		LuaValue texTable = LuaValue.tableOf();

		texTable.set("getTextureSize", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue texture) {
				// The size is read from the Texture the part belongs to and is returned as a
				// two-element list {width, height}.
				TexturePart part = (TexturePart) texture.touserdata(TexturePart.class);
				return LuaValue.listOf(new LuaValue[] {
					valueOf(part.getTexture().getWidth()), valueOf(part.getTexture().getHeight())
				});
			}
		});
		
		texTable.set("TEX_PANEL_3D", TEX_PANEL_3D);
		
		texTable.set("getBytesLoadedFormatted", new ZeroArgFunction() {
			@Override
			public LuaValue call() {
				long bytes = ui.getTextureManager().getBytesLoaded();
				// exp is the integer part of log base 1024 of the byte count, and it indexes
				// KMGTPE starting at K. For 1536 bytes, exp is 1, the prefix is Ki and the result
				// is 1.5 KiB. Counts up to 1024 print as plain bytes, such as 1024 b.
				int unit = 1024;
				if (bytes > unit) {
				    int exp = (int) (Math.log(bytes) / Math.log(unit));
				    String prefix = ("KMGTPE").charAt(exp-1) + "i";
				    return valueOf(String.format("%.1f %sB", bytes / Math.pow(unit, exp), prefix));
				}
				
				return valueOf(String.valueOf(bytes) + " b");
			}
		});
		
		texTable.set("setPanelTextureSize", new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue width, LuaValue height) {
				ui.getTextureManager().setPanelTextureSize(width.toint(), height.toint());
				return NIL;
			}
		});
		
		texTable.set("getPanelTexture", new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue unused, LuaValue part) {
				try {
					TextureManager manager = ui.getTextureManager();
					
					TexturePart panel = XPlanePanelTextureGrabber.getInstance(manager).getPanelTexture();
					int texWd = panel.getWidth();
					int texHt = panel.getHeight();
					
					// part is a Lua array {x, y, width, height} in panel pixels, turned into
					// normalised corners by dividing by the panel size. For example, {512, 0, 256,
					// 128} on a 2048 by 2048 panel gives 0.25, 0, 0.375, 0.0625. The first
					// argument is not read, and any failure, including a null panel texture, is
					// logged and yields nil.
					LuaValue[] rectValues = LuaUtils.luaToArray(part);
					double[] rect = new double[] {
							rectValues[0].todouble(), rectValues[1].todouble(), rectValues[2].todouble(), rectValues[3].todouble()
					};
					
					return userdataOf(manager.setPart(panel, rect[0] / texWd, rect[1] / texHt, (rect[0] + rect[2]) / texWd, (rect[1] + rect[3]) / texHt));
				} catch (Exception e) {
					LOG.error("Error loading panel texture", e);
				}
				
				return NIL;
			}
		});
		
		texTable.set("isPanelTextureInitialized", new ZeroArgFunction() {
			@Override
			public LuaValue call() {
				// True once the grabber holds a panel texture; scripts can check this before
				// calling getPanelTexture or using a TEX_PANEL_3D property.
				return valueOf(XPlanePanelTextureGrabber.getInstance(ui.getTextureManager()).getPanelTexture() != null);
			}
		});
		
		texTable.set("getPanelTextureID", new ZeroArgFunction() {
			@Override
			public LuaValue call() {
				try {
					TextureManager manager = ui.getTextureManager();
					// Hands Lua the id of the texture behind the manager's 3D panel texture,
					// wrapped as userdata rather than as a Lua number.
					return userdataOf(manager.get3dPanelTexture().getTexture().getId());
					
				} catch (Exception e) {
					LOG.error("Error loading panel texture", e);
				}
				
				return NIL;
			}
		});
		
		texTable.set("loadImage", new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue path, LuaValue format) {
				try {
					String resource = path.tojstring();
					Texture.Format fmt = Texture.Format.RGBA;
					// A nil format means RGBA. Otherwise the name must match a Texture.Format
					// constant exactly, because Enum.valueOf throws on any other name, which ends
					// in a logged error and nil. The resource is read through the plugin's
					// resource loader.
					if (!format.isnil()) fmt = Texture.Format.valueOf(format.tojstring());
					
					return userdataOf(TextureLoader.loadImage(luaSubsys.getPlugin().getPluginResourceLoader().getResourceInputStream(resource), fmt));
				} catch (Exception e) {
					LOG.log(Level.ERROR, "Could not load image.", e);
					return NIL;
				}
			}
		});
		
		texTable.set("createMatcher", new VarArgFunction() {
			@Override
			public Varargs invoke(Varargs args) {
				TexturePart part = (TexturePart) args.arg1().touserdata();
				// The part is followed by four integers, passed in order to the TextureMatcher
				// constructor. The matcher goes back as userdata for use with updateMatcher and
				// imageMatch.
				return userdataOf(new TextureMatcher(part, args.arg(2).toint(), args.arg(3).toint(), args.arg(4).toint(), args.arg(5).toint()));
			}
		});
		
		texTable.set("updateMatcher", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue matcher) {
				((TextureMatcher) matcher.touserdata()).update();
				return NIL;
			}
		});
		
		texTable.set("imageMatch", new ThreeArgFunction() {
			@Override
			public LuaValue call(LuaValue matcher, LuaValue thisImage, LuaValue margin) {
				TextureMatcher textureMatcher = (TextureMatcher) matcher.touserdata();
				TextureLoader.Image image = (TextureLoader.Image) thisImage.touserdata();
				// A nil margin is passed to isMatch as 0.
				int matchMargin = 0;
				
				if (!margin.isnil()) {
					matchMargin = margin.toint();
				}
				return valueOf(textureMatcher.isMatch(image, matchMargin));
			}
		});
		
		texTable.set("scaleImageFile", new ThreeArgFunction() {
			@Override
			public LuaValue call(LuaValue input, LuaValue output, LuaValue dimensions) {

				// On macOS the scaling is delegated to the system's sips tool, and waited for as the
				// other path is
				if (GlobalPlugin.PLATFORM == GlobalPlugin.Platform.MACOSX) {
					// dimensions is a Lua array {width, height}. sips -z takes the height before
					// the width, hence index 2 and then index 1. The call blocks until sips exits,
					// and sips writes to this process's streams through inheritIO.
					ProcessBuilder pb = new ProcessBuilder("sips", input.tojstring(), "-z", dimensions.get(2).toString(), dimensions.get(1).toString(), "--out", output.tojstring());
					pb.inheritIO();
					try {
						pb.start().waitFor();
					} catch (Exception e) {
						LOG.error("Could not rescale image.", e);
					}
					return NIL;
				}
				
				File in = new File(input.tojstring());
				// A missing input file returns nil without logging anything.
				if (!in.exists()) return NIL;
				
				BufferedImage toScale, scaled;
				
				int newWidth = dimensions.get(1).toint();
				int newHeight = dimensions.get(2).toint();
				float targetRatio = (float) newWidth / newHeight;
				
				try {
					toScale = ImageIO.read(in);
					
					// Crop the centre of the source to the target aspect ratio before scaling
					BufferedImage scaleFrom;
					float originalRatio = (float) toScale.getWidth() / toScale.getHeight();
					
					// A source taller than the target ratio keeps its full width and cuts a
					// centred band of rows; otherwise it keeps its full height and cuts a centred
					// band of columns. For example, scaling 1000x500 to 400x400: the ratio 2.0 is
					// not below 1.0, so croppedWidth is 500, the offset is 250 and the subimage
					// spans x 250 to 750.
					if (originalRatio < targetRatio) {
						
						int croppedHeight = (int) (toScale.getWidth() / targetRatio);
						int offset = (toScale.getHeight() - croppedHeight) / 2;
						scaleFrom = toScale.getSubimage(0, offset, toScale.getWidth(), croppedHeight);
						
					} else {
						
						int croppedWidth = (int) (toScale.getHeight() * targetRatio);
						int offset = (toScale.getWidth() - croppedWidth) / 2;
						scaleFrom = toScale.getSubimage(offset, 0, croppedWidth, toScale.getHeight());
						
					}

					Image scaledInst = scaleFrom.getScaledInstance(newWidth, newHeight, BufferedImage.SCALE_SMOOTH);
					
					// TYPE_INT_RGB drops any alpha, and the result is always written as PNG,
					// whatever the output file's extension.
					scaled = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
					scaled.getGraphics().drawImage(scaledInst, 0, 0, null);
					ImageIO.write(scaled, "png", new File(output.tojstring()));
					
				} catch (Exception e) {
					LOG.error("Could not process image.", e);
				}
				
				
				return NIL;
			}
		});
		
		texTable.set("loadTextureFromFile", new TwoArgFunction() {
			@Override
			public LuaValue call(LuaValue texPath, LuaValue mipmaps) {
				try {
					String path = texPath.tojstring();
					// The path is resolved against the plugin directory, not the working
					// directory.
					File file = new File(luaSubsys.getPlugin().getPluginDirectory(), path);
					return userdataOf(ui.getTextureManager().loadFromFile(file));
				} catch (Exception e) {
					LOG.error("Could not load texture from file: " + texPath.tojstring(), e);
				}
				
				return NIL;
			}
		});
		
		xjet.set("tex", texTable);
		
		// Lua-to-Java conversion of TexturePart properties goes through luaToTexture with the
		// current texture manager; Java-to-Lua conversion wraps the part as userdata.
		luaSubsys.getTypeMapper().addMapping(TexturePart.class, (comp, value, type) -> luaToTexture(comp, value, ui.getTextureManager()), (comp, object) -> {
			return LuaValue.userdataOf(object);
		});
	}
	
	public void done() {
		
	}
	
	/**
	 * Forms are tried in this order: TexturePart userdata, a number id, a path string, a table
	 * with src, then a table with id and part. Anything else, and any id other than TEX_PANEL_3D,
	 * ends in PropertyTypeException.
	 */
	private TexturePart luaToTexture(LuaComponent comp, LuaValue value, TextureManager manager) throws IOException, PropertyTypeException {
		if (value.isuserdata(TexturePart.class)) {
			return (TexturePart) value.touserdata(TexturePart.class);
		}
		
		if (value.isnumber()) {
			int id = value.toint();
			
			switch (id) {
			case TEX_PANEL_3D:
				// Returns whatever the grabber holds, which is null until
				// isPanelTextureInitialized would report true.
				return XPlanePanelTextureGrabber.getInstance(manager).getPanelTexture();
			default:
				throw new PropertyTypeException("Could not cast to texture.");
			}
			
		}
		
		if (value.isstring()) {
			return manager.load(value.tojstring());
		}

		if (value.istable()) {
			if (!value.get("src").isnil()) {
				String src = value.get("src").tojstring();
				LuaValue wrap = value.get("wrap");
				LuaValue format = value.get("format");
				LuaValue texturePart = value.get("part");

				// The REPEAT and RGBA defaults stay in force when a field is absent or holds a
				// name that matches none of the listed constants.
				Texture.WrapMode callWrap = Texture.WrapMode.REPEAT;
				Texture.Format callFormat = Texture.Format.RGBA;
				
				if (!wrap.isnil()) {
					String wrapName = wrap.tojstring();
					
					if ("MIRRORED_REPEAT".equals(wrapName)) callWrap = Texture.WrapMode.MIRRORED_REPEAT;
					else if ("REPEAT".equals(wrapName)) callWrap = Texture.WrapMode.REPEAT;
					else if ("CLAMP_TO_EDGE".equals(wrapName)) callWrap = Texture.WrapMode.CLAMP_TO_EDGE;
					else if ("CLAMP_TO_BORDER".equals(wrapName)) callWrap = Texture.WrapMode.CLAMP_TO_BORDER;
					
				}

				if (!format.isnil()) {
					String formatName = format.tojstring();
					
					if ("RGB".equals(formatName)) callFormat = Texture.Format.RGB;
					else if ("RGBA".equals(formatName)) callFormat = Texture.Format.RGBA;
					else if ("ALPHA".equals(formatName)) callFormat = Texture.Format.ALPHA;
					else if ("LUMINANCE".equals(formatName)) callFormat = Texture.Format.LUMINANCE;
					
				}

				if (texturePart.isnil()) {
					return manager.load(src, callWrap, callFormat);
				} else {
					// part {x, y, w, h} becomes the corners x, y, x+w, y+h; for example, {10, 20,
					// 30, 40} loads the region from 10, 20 to 40, 60.
					int[] part = LuaUtils.luaToIntArray(texturePart);
					return manager.load(src, callWrap, callFormat, part[0], part[1], part[0] + part[2], part[1] + part[3]);
				}
				
			} else {
				// A table without src refers to a texture by id. Its pixel part is normalised as
				// in getPanelTexture, and any id other than TEX_PANEL_3D drops out of the switch
				// to the final exception.
				int id = value.get("id").toint();
				int[] part = LuaUtils.luaToIntArray(value.get("part"));
				
				switch (id) {
				case TEX_PANEL_3D:
					TexturePart panel = XPlanePanelTextureGrabber.getInstance(manager).getPanelTexture();
					
					int texWd = panel.getWidth();
					int texHt = panel.getHeight();
					
					return manager.setPart(panel, (double) part[0] / texWd, (double) part[1] / texHt, ((double) part[0] + part[2]) / texWd, ((double) part[1] + part[3]) / texHt);
				}
			}
		}
		
		throw new PropertyTypeException("Could not cast to texture.");
	}
	
}
