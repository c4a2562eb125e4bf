/*
 * Registers drawing, transform, clipping, text and cursor functions as fields of the global Lua
 * table xjet. Each function converts its Lua arguments to Java numbers, strings or userdata and
 * forwards them to the Graphics object that GraphicsContext.getGraphics() returns at call time.
 * Textured drawing goes through private helpers that split a destination rectangle into two
 * triangles and pair each corner with texture coordinates from a TexturePart, either plain,
 * transformed or clipped. The transform functions all act on the same Graphics transform stack, so
 * scripts must balance their own saveGraphicsContext and restoreGraphicsContext calls, while
 * drawRotatedTexturePart pushes and pops its own entry. Textured and text calls given the wrong
 * userdata type return nil without drawing.
 */
package com.alnoro.xjet.lua.module;

import com.alnoro.xjet.comp.ui.DefaultCursor;
import com.alnoro.xjet.comp.ui.ImageCursor;
import com.alnoro.xjet.comp.ui.NoCursor;
import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.graphics.Graphics;
import com.alnoro.xjet.graphics.GraphicsContext;
import com.alnoro.xjet.lua.LuaModule;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.lua.subsys.LuaUI;
import com.alnoro.xjet.texture.TexturePart;
import com.alnoro.xjet.util.TransformStack3f;
import com.alnoro.xjet.util.XJetLogger;

import javax.vecmath.Point2f;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Lua access to most of the {@link Graphics} functions.
 */
public class LuaGraphics implements LuaModule{

    /**
     * Used for the trace line written on every text draw and for the error logged when a cursor
     * cannot be loaded.
     */
    private static final Logger LOG = XJetLogger.getLogger();

    /**
     * Reads a color starting at the Lua argument index into rgba, which the caller fills with
     * defaults. With index 6 and 8 arguments, arguments 6 to 8 set RGB and alpha keeps its
     * default; with 9 arguments, argument 9 sets alpha. With fewer than index+2 arguments nothing
     * is changed, so the default color stays.
     */
    private static void rgbaFromLua(Varargs args, int index, float[] rgba){
        if(index+2 <= args.narg()){
            rgba[0] = args.arg(index+0).tofloat();
            rgba[1] = args.arg(index+1).tofloat();
            rgba[2] = args.arg(index+2).tofloat();
            if(index+3 <= args.narg()) rgba[3] = args.arg(index+3).tofloat();
        }
    }

    /**
     * Appends a translate by (tx, ty) and then a scale of sx/sw by sy/sh to the current transform,
     * without pushing. For example sx=200 and sw=100 give a horizontal scale of 2. A zero sw or sh
     * gives an infinite or NaN factor, because double division does not throw. Callers must save
     * and restore around it themselves.
     */
    private static void setupMatrix(double tx, double ty, double sx, double sy, double sw, double sh){
        Graphics graphics = GraphicsContext.getGraphics();
        graphics.translateTransform((float)tx, (float)ty);
        graphics.scaleTransform((float)(sx / sw), (float)(sy / sh));
    }

    /**
     * Outlines the rectangle with four opaque white lines, walking (x,y) to (x+w,y) to (x+w,y+h)
     * to (x,y+h) and back to (x,y). The color is fixed and cannot be chosen from Lua.
     */
    private static void drawFrame(double x, double y, double w, double h) {
        Graphics graphics = GraphicsContext.getGraphics();
        graphics.drawLine((float)x, (float)y, (float)(x+w), (float)y, 1, 1, 1, 1);
        graphics.drawLine((float)(x+w), (float)y, (float)(x+w), (float)(y+h), 1, 1, 1, 1);
        graphics.drawLine((float)(x+w), (float)(y+h), (float)x, (float)(y+h), 1, 1, 1, 1);
        graphics.drawLine((float)x, (float)(y+h), (float)x, (float)y, 1, 1, 1, 1);
    }

    /**
     * Fills the rectangle with two triangles that share the diagonal from (x,y+h) to (x+w,y).
     * Without flipY, the edge at y+h samples the part's Y1 and the edge at y samples Y2. flipY
     * swaps the two V values so the image is mirrored vertically, while U always runs from X1 at x
     * to X2 at x+w.
     */
    private static void drawTexture(TexturePart part, double x, double y, double w, double h,
                                  float r, float g, float b,float a, boolean flipY){
        Graphics graphics = GraphicsContext.getGraphics();
        if(flipY){
            // The first triangle covers the corners (x,y+h), (x+w,y+h) and (x+w,y).
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)part.getX1(), (float)part.getY2(), r, g, b, a,
                    (float)(x+w), (float)(y+h), (float)part.getX2(), (float)part.getY2(), r, g, b, a,
                    (float)(x+w), (float)y, (float)part.getX2(), (float)part.getY1(), r, g, b, a);
            // The second triangle covers (x,y+h), (x+w,y) and (x,y), which completes the
            // rectangle.
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)part.getX1(), (float)part.getY2(), r, g, b, a,
                    (float)(x+w), (float)y, (float)part.getX2(), (float)part.getY1(), r, g, b, a,
                    (float)x, (float)y, (float)part.getX1(), (float)part.getY1(), r, g, b, a);

        }else{
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)part.getX1(), (float)part.getY1(), r, g, b, a,
                    (float)(x+w), (float)(y+h), (float)part.getX2(), (float)part.getY1(), r, g, b, a,
                    (float)(x+w), (float)y, (float)part.getX2(), (float)part.getY2(), r, g, b, a);

            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)part.getX1(), (float)part.getY1(), r, g, b, a,
                    (float)(x+w), (float)y, (float)part.getX2(), (float)part.getY2(), r, g, b, a,
                    (float)x, (float)y, (float)part.getX1(), (float)part.getY2(), r, g, b, a);
        }
    }


    /**
     * These are shared scratch points holding the four corner UVs of drawTextureTransformedUV.
     * Each call overwrites all of them before reading them.
     */
    private static Point2f p0 = new Point2f(), p1 = new Point2f(), p2 = new Point2f(), p3 = new Point2f();

    /**
     * Uses the same triangle layout as drawTexture, but each UV corner of the part first goes
     * through stack.transform. The stack therefore moves, scales or rotates which region of the
     * texture is sampled, while the on-screen rectangle stays axis aligned.
     */
    private static void drawTextureTransformedUV(TexturePart part, TransformStack3f stack,
                                                 double x, double y, double w, double h,
                                                 float r, float g, float b,float a, boolean flipY){
        // Apply the transformation on the UV coordinates
        p0.set((float)part.getX1(), (float)part.getY1());
        // The corners are p0=(X1,Y1), p1=(X1,Y2), p2=(X2,Y1) and p3=(X2,Y2). Without flipping, p0
        // goes to (x,y+h), p2 to (x+w,y+h), p3 to (x+w,y) and p1 to (x,y), which matches
        // drawTexture.
        p1.set((float)part.getX1(), (float)part.getY2());
        p2.set((float)part.getX2(), (float)part.getY1());
        p3.set((float)part.getX2(), (float)part.getY2());

        // The points are transformed in place, and this must happen after the four set calls and
        // before drawing so every triangle sees the transformed UVs.
        stack.transform(p0);
        stack.transform(p1);
        stack.transform(p2);
        stack.transform(p3);


        Graphics graphics = GraphicsContext.getGraphics();
        // Flipped, the Y1 and Y2 corners trade places: p1 goes to (x,y+h), p3 to (x+w,y+h), p2 to
        // (x+w,y) and p0 to (x,y).
        if(flipY){
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), p1.x, p1.y, r, g, b, a,
                    (float)(x+w), (float)(y+h), p3.x, p3.y, r, g, b, a,
                    (float)(x+w), (float)y, p2.x, p2.y, r, g, b, a);
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), p1.x, p1.y, r, g, b, a,
                    (float)(x+w), (float)y, p2.x, p2.y, r, g, b, a,
                    (float)x, (float)y, p0.x, p0.y, r, g, b, a);

        }else{
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), p0.x, p0.y, r, g, b, a,
                    (float)(x+w), (float)(y+h), p2.x, p2.y, r, g, b, a,
                    (float)(x+w), (float)y, p3.x, p3.y, r, g, b, a);

            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), p0.x, p0.y, r, g, b, a,
                    (float)(x+w), (float)y, p3.x, p3.y, r, g, b, a,
                    (float)x, (float)y, p1.x, p1.y, r, g, b, a);
        }
    }


    /**
     * Draws only a sub-rectangle of the part. u, v, clipW and clipH are fractions of the part's UV
     * extent rather than absolute texture coordinates. For example, with X1=0.2, X2=0.6, u=0.5 and
     * clipW=0.25, dx is 0.4, x1 is 0.4 and x2 is 0.5. Values outside 0 to 1 sample beyond the
     * part's bounds.
     */
    private static void drawTexturePart(TexturePart part, double x, double y, double w, double h,
                                        double u, double v, double clipW, double clipH,
                                        float r, float g, float b, float a, boolean flipY){
        // The extent is signed, so a part whose X2 is below X1 measures its offsets in the
        // opposite direction.
        double dx = part.getX2() - part.getX1();
        double dy = part.getY2() - part.getY1();

        // Compute clip rectangle
        double x1 = part.getX1() + u * dx;
        double y1 = part.getY1() + v * dy;
        double x2 = x1 + clipW * dx;
        double y2 = y1 + clipH * dy;

        Graphics graphics = GraphicsContext.getGraphics();
        // The triangle layout and the flip handling match drawTexture, with the clipped x1, y1, x2
        // and y2 in place of the part's own bounds.
        if(flipY){
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)x1, (float)y2, r, g, b, a,
                    (float)(x+w), (float)(y+h), (float)x2, (float)y2, r, g, b, a,
                    (float)(x+w), (float)y, (float)x2, (float)y1, r, g, b, a);
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)x1, (float)y2, r, g, b, a,
                    (float)(x+w), (float)y, (float)x2, (float)y1, r, g, b, a,
                    (float)x, (float)y, (float)x1, (float)y1, r, g, b, a);

        }else {
            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)x1, (float)y1, r, g, b, a,
                    (float)(x+w), (float)(y+h), (float)x2, (float)y1, r, g, b, a,
                    (float)(x+w), (float)y, (float)x2, (float)y2, r, g, b, a);

            graphics.drawTexturedTriangle(part.getTexture().getId(),
                    (float)x, (float)(y+h), (float)x1, (float)y1, r, g, b, a,
                    (float)(x+w), (float)y, (float)x2, (float)y2, r, g, b, a,
                    (float)x, (float)y, (float)x1, (float)y2, r, g, b, a);
        }
    }

    @Override
    public void init(LuaSubsystem subsys) {
        // The UI subsystem is looked up once here and captured by the loadCursor closure, which
        // uses it to reach the texture manager.
        LuaUI uiSubsys = (LuaUI)subsys.getManager().getSubsystem(LuaUI.class);
        // The global xjet table must already exist as a table, because every function below is
        // stored as a field of it.
        LuaValue xjet = subsys.getLuaGlobals().get("xjet");
        xjet.set("setTranslation", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                setupMatrix(
                        args.arg(1).todouble(), args.arg(2).todouble(),
                        args.arg(3).todouble(), args.arg(4).todouble(),
                        args.arg(5).todouble(), args.arg(6).todouble());
                return LuaValue.NIL;
            }
        });

        // Save graphics context
        xjet.set("saveGraphicsContext", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                // This push must be matched by a later restoreGraphicsContext. Otherwise the entry
                // stays on the Graphics transform stack and affects everything drawn afterward.
                GraphicsContext.getGraphics().pushTransform();
                return LuaValue.NIL;
            }
        });

        // Restore graphics context
        xjet.set("restoreGraphicsContext", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                // This pops the entry pushed by saveGraphicsContext. What happens on an unbalanced
                // pop is up to Graphics.
                GraphicsContext.getGraphics().popTransform();
                return LuaValue.NIL;
            }
        });

        // Draw a white frame
        xjet.set("drawFrame", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // Only four numbers are read, the rectangle x, y, w and h. The frame is always
                // white.
                drawFrame(
                        args.arg(1).todouble(), args.arg(2).todouble(),
                        args.arg(3).todouble(), args.arg(4).todouble());
                return LuaValue.NIL;
            }
        });

        xjet.set("drawTexture", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // Argument 1 must be TexturePart userdata. Any other value returns nil without
                // drawing anything.
                if(!args.arg1().isuserdata(TexturePart.class)){
                    return LuaValue.NIL;
                }
                TexturePart part = (TexturePart)args.arg1().touserdata();
                float[] rgba = new float[]{1, 1, 1, 1};
                // The Lua call is drawTexture(part, x, y, w, h [, r, g, b [, a]] [, flip]), and
                // the color starts at argument 6.
                rgbaFromLua(args, 6, rgba);
                boolean flip = false;
                // flip is read only when exactly 10 arguments are given, so flipping needs a full
                // RGBA color. With 9 arguments, argument 9 is alpha, and any nonzero number at
                // argument 10 flips.
                if(args.narg() == 10) flip = args.arg(10).toint() != 0;
                drawTexture(part, args.arg(2).todouble(), args.arg(3).todouble(),
                        args.arg(4).todouble(), args.arg(5).todouble(), rgba[0], rgba[1], rgba[2], rgba[3], flip);
                return LuaValue.NIL;
            }
        });

        xjet.set("drawTextureTransformedUV", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                if(!args.arg1().isuserdata(TexturePart.class)){
                    return LuaValue.NIL;
                }
                TexturePart part = (TexturePart)args.arg1().touserdata();
                // Argument 2 must be TransformStack3f userdata, and that stack supplies the UV
                // transform.
                if(!args.arg(2).isuserdata(TransformStack3f.class)){
                    return LuaValue.NIL;
                }
                TransformStack3f stack = (TransformStack3f)args.arg(2).touserdata();

                float[] rgba = new float[]{1, 1, 1, 1};
                // The Lua call is drawTextureTransformedUV(part, stack, x, y, w, h [, r, g, b [,
                // a]] [, flip]). The color starts at argument 7, and flip counts only with exactly
                // 11 arguments.
                rgbaFromLua(args, 7, rgba);
                boolean flip = false;
                if(args.narg() == 11) flip = args.arg(11).toint() != 0;
                drawTextureTransformedUV(part, stack,
                        args.arg(3).todouble(), args.arg(4).todouble(),
                        args.arg(5).todouble(), args.arg(6).todouble(), rgba[0], rgba[1], rgba[2], rgba[3], flip);
                return LuaValue.NIL;
            }
        });

        xjet.set("drawRotatedTexturePart", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                if(!args.arg1().isuserdata(TexturePart.class)){
                    return LuaValue.NIL;
                }
                TexturePart part = (TexturePart)args.arg1().touserdata();
                // The Lua call is drawRotatedTexturePart(part, angle, x, y, w, h, clipX, clipY,
                // clipW, clipH [, r, g, b [, a]] [, flip]). The clip values are the fractions
                // described at drawTexturePart.
                double angle = args.arg(2).todouble();
                double x = args.arg(3).todouble();
                double y = args.arg(4).todouble();
                double w = args.arg(5).todouble();
                double h = args.arg(6).todouble();
                double clipX = args.arg(7).todouble();
                double clipY = args.arg(8).todouble();
                double clipW = args.arg(9).todouble();
                double clipH = args.arg(10).todouble();
                float[] rgba = new float[]{1, 1, 1, 1};
                rgbaFromLua(args, 11, rgba);
                boolean flip = false;
                // Argument 15 is read as flip only when more than 14 arguments are given, that is
                // after a full RGBA color.
                if(args.narg() > 14) flip = args.arg(15).toint()  != 0;

                Graphics graphics = GraphicsContext.getGraphics();
                // The rotation is applied on a pushed entry, so it does not leak into later draws.
                // The pop happens after drawing.
                graphics.pushTransform();
                // Rotate around the center of the target rectangle
                double pivotX = x + (w / 2), pivotY = y + (h / 2);
                // Translate to the pivot, rotate, then translate back, which rotates about the
                // rectangle's center. For example, x=10 and w=20 give pivotX=20. The angle is
                // passed to rotateTransform unchanged.
                graphics.translateTransform((float)pivotX, (float)pivotY);
                graphics.rotateTransform((float)angle);
                graphics.translateTransform((float)-pivotX, (float)-pivotY);

                drawTexturePart(part, x, y, w, h, clipX, clipY, clipW, clipH, rgba[0], rgba[1], rgba[2], rgba[3], flip);
                // This restores the transform that was current before this call, discarding the
                // pivot rotation.
                graphics.popTransform();
                return LuaValue.NIL;
            }
        });

        xjet.set("drawTexturePart", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                if(!args.arg1().isuserdata(TexturePart.class)){
                    return LuaValue.NIL;
                }
                // The Lua call is drawTexturePart(part, x, y, w, h, clipX, clipY, clipW, clipH [,
                // r, g, b [, a]]).
                TexturePart part = (TexturePart)args.arg1().touserdata();
                double x = args.arg(2).todouble();
                double y = args.arg(3).todouble();
                double w = args.arg(4).todouble();
                double h = args.arg(5).todouble();
                double clipX = args.arg(6).todouble();
                double clipY = args.arg(7).todouble();
                double clipW = args.arg(8).todouble();
                double clipH = args.arg(9).todouble();
                float[] rgba = new float[]{1, 1, 1, 1};
                rgbaFromLua(args, 10, rgba);
                // This binding has no flip option and always passes false. The color starts at
                // argument 10.
                drawTexturePart(part, x, y, w, h, clipX, clipY, clipW, clipH, rgba[0], rgba[1], rgba[2], rgba[3], false);
                return LuaValue.NIL;
            }
        });


        // Draw empty rectangle
        xjet.set("drawRectangle", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                Graphics graphics = GraphicsContext.getGraphics();
                float strokeWidth = 1;
                // The first eight numbers are passed straight to Graphics. A ninth argument, when
                // present, replaces the default stroke width of 1.
                if(args.narg() > 8) strokeWidth = args.arg(9).tofloat();
                graphics.drawRectangle(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(),
                        args.arg(7).tofloat(), args.arg(8).tofloat(), strokeWidth);
                return LuaValue.NIL;
            }
        });

        // Draw solid rectangle
        xjet.set("fillRectangle", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                Graphics graphics = GraphicsContext.getGraphics();
                // Exactly eight numbers are passed through, with no stroke width option.
                graphics.fillRectangle(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(),
                        args.arg(7).tofloat(), args.arg(8).tofloat());
                return LuaValue.NIL;
            }
        });

        // Draw solid triangle
        xjet.set("fillTriangle", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                Graphics graphics = GraphicsContext.getGraphics();
                // Ten numbers are passed through in order. Extra arguments are ignored.
                graphics.fillTriangle(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(),
                        args.arg(7).tofloat(), args.arg(8).tofloat(),
                        args.arg(9).tofloat(), args.arg(10).tofloat());
                return LuaValue.NIL;
            }
        });

        // Draw round rectangle
        xjet.set("drawRoundedFrame", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                float lineWidth = 1;
                // Nine numbers are passed through, and a tenth argument, when present, replaces
                // the default line width of 1.
                if(args.narg() > 9) lineWidth = args.arg(10).tofloat();
                GraphicsContext.getGraphics().drawRoundedFrame(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(),
                        args.arg(7).tofloat(), args.arg(8).tofloat(),
                        args.arg(9).tofloat(), lineWidth);
                return LuaValue.NIL;
            }
        });

        // Draw filled round rectangle
        xjet.set("fillRoundedFrame", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // The same nine numbers as drawRoundedFrame are used, without a line width.
                GraphicsContext.getGraphics().fillRoundedFrame(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(),
                        args.arg(7).tofloat(), args.arg(8).tofloat(),
                        args.arg(9).tofloat());
                return LuaValue.NIL;
            }
        });

        // Draw arc
        xjet.set("drawArc", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                float lineWidth = 1;
                // Argument 6 is converted with toint and the other arguments stay floats. An
                // eleventh argument, when present, replaces the default line width of 1.
                if(args.narg() > 10) lineWidth = args.arg(11).tofloat();
                GraphicsContext.getGraphics().drawArc(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(), args.arg(5).tofloat(),
                        args.arg(6).toint(),
                        args.arg(7).tofloat(), args.arg(8).tofloat(), args.arg(9).tofloat(),
                        args.arg(10).tofloat(), lineWidth);
                return LuaValue.NIL;
            }
        });

        // Draw filled arc
        xjet.set("fillArc", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // The argument layout is the same as drawArc, with argument 6 as an int and no
                // line width.
                GraphicsContext.getGraphics().fillArc(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(), args.arg(5).tofloat(),
                        args.arg(6).toint(),
                        args.arg(7).tofloat(), args.arg(8).tofloat(), args.arg(9).tofloat(),
                        args.arg(10).tofloat());
                return LuaValue.NIL;
            }
        });

        // Draw circle
        xjet.set("drawCircle", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // Argument 4 is converted with toint, giving eight values in total, and there is
                // no line width option.
                GraphicsContext.getGraphics().drawCircle(
                        args.arg(1).tofloat(), args.arg(2).tofloat(), args.arg(3).tofloat(),
                        args.arg(4).toint(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(), args.arg(7).tofloat(),
                        args.arg(8).tofloat());
                return LuaValue.NIL;
            }
        });

        // Draw filled circle
        xjet.set("fillCircle", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // The layout is the same as drawCircle, with argument 4 as an int.
                GraphicsContext.getGraphics().fillCircle(
                        args.arg(1).tofloat(), args.arg(2).tofloat(), args.arg(3).tofloat(),
                        args.arg(4).toint(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(), args.arg(7).tofloat(),
                        args.arg(8).tofloat());
                return LuaValue.NIL;
            }
        });

        // Draw Text
        xjet.set("drawText", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // The trace line is written on every call, even when the font check below fails.
                LOG.trace("Draw text.");
                if(!args.arg1().isuserdata(Font.class)){
                    return LuaValue.NIL;
                }
                Font font = (Font)args.arg1().touserdata();
                float[] rgba = new float[]{1, 1, 1, 1};
                // The Lua call is drawText(font, x, y, text [, r, g, b [, a]]), with the color
                // starting at argument 5. Argument 4 is converted with toString rather than
                // checked as a string.
                rgbaFromLua(args, 5, rgba);
                GraphicsContext.getGraphics().drawText(
                        font,
                        args.arg(2).tofloat(), args.arg(3).tofloat(), args.arg(4).toString(),
                        rgba[0], rgba[1], rgba[2], rgba[3]);
                return LuaValue.NIL;
            }
        });

        // Draw clipped Text
        xjet.set("drawTextClipped", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // This writes the same trace message as drawText, so the two calls cannot be told
                // apart in the log.
                LOG.trace("Draw text.");
                if(!args.arg1().isuserdata(Font.class)){
                    return LuaValue.NIL;
                }
                Font font = (Font)args.arg1().touserdata();
                float[] rgba = new float[]{1, 1, 1, 1};
                // Arguments 5 to 8 are the four clip values passed to drawTextClipped, so the
                // color starts at argument 9.
                rgbaFromLua(args, 9, rgba);
                GraphicsContext.getGraphics().drawTextClipped(
                        font,
                        args.arg(2).tofloat(), args.arg(3).tofloat(), args.arg(4).toString(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(), args.arg(7).tofloat(), args.arg(8).tofloat(),
                        rgba[0], rgba[1], rgba[2], rgba[3]);
                return LuaValue.NIL;
            }
        });

        // Draw line
        xjet.set("drawLine", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                float strokeWidth = 1;
                // Eight numbers are passed through, and a ninth argument, when present, replaces
                // the default stroke width of 1.
                if(args.narg() > 8) strokeWidth = args.arg(9).tofloat();
                GraphicsContext.getGraphics().drawLine(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat(),
                        args.arg(5).tofloat(), args.arg(6).tofloat(),
                        args.arg(7).tofloat(), args.arg(8).tofloat(), strokeWidth);
                return LuaValue.NIL;
            }
        });

        // Draw PolyLine
        xjet.set("drawPolyLine", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                Graphics graphics = GraphicsContext.getGraphics();
                // The Lua call is drawPolyLine(points, r, g, b, a [, width]), where points is a
                // sequence of {x, y} tables. For example, {{0,0},{10,0},{10,10}} draws two
                // segments, and a single point draws nothing.
                LuaValue table = args.arg1();
                float r = args.arg(2).tofloat();
                float g = args.arg(3).tofloat();
                float b = args.arg(4).tofloat();
                float a = args.arg(5).tofloat();
                float strokeWidth = 1;
                if(args.narg() > 5) strokeWidth = args.arg(6).tofloat();

                // The first point only sets the starting position, and no line is drawn for it.
                float x1 = table.get(1).get(1).tofloat();
                float y1 = table.get(1).get(2).tofloat();

                int i = 2;
                LuaValue current = table.get(i);
                // The walk stops at the first nil entry, so a gap in the sequence ends the line
                // there even if later entries exist.
                while(!current.isnil()){
                    float x2 = table.get(i).get(1).tofloat();
                    float y2 = table.get(i).get(2).tofloat();
                    // Each segment joins the previous point to the current one, using the same
                    // color and width throughout.
                    graphics.drawLine(x1, y1, x2, y2, r, g, b, a, strokeWidth);
                    i++;
                    current = table.get(i);
                    // The current point becomes the start of the next segment, which chains the
                    // segments into one connected line.
                    x1 = x2; y1 = y2;
                }
                return LuaValue.NIL;
            }
        });

        // Set Clip area
        xjet.set("setClipArea", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // The four numbers are forwarded unchanged, and this binding does not push or pop
                // any state around them.
                GraphicsContext.getGraphics().setClipArea(
                        args.arg(1).tofloat(), args.arg(2).tofloat(),
                        args.arg(3).tofloat(), args.arg(4).tofloat());
                return LuaValue.NIL;
            }
        });

        // Translate Transformation
        xjet.set("translateTransform", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue x, LuaValue y) {
                // As a TwoArgFunction, only the first two Lua arguments are used, and the
                // translation is appended to the current transform.
                GraphicsContext.getGraphics().translateTransform(x.tofloat(), y.tofloat());
                return LuaValue.NIL;
            }
        });

        xjet.set("rotateTransform", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue angle) {
                // The single angle is passed through unchanged and composes with the current
                // transform.
                GraphicsContext.getGraphics().rotateTransform(angle.tofloat());
                return LuaValue.NIL;
            }
        });

        // These are shared cursor singletons exposed as userdata, so scripts can pass them
        // wherever a cursor value is expected.
        xjet.set("CURSOR_NONE", LuaValue.userdataOf(NoCursor.instance));
        xjet.set("CURSOR_DEFAULT", LuaValue.userdataOf(DefaultCursor.instance));


        // Load cursor image from a texture; falls back to no cursor on failure
        xjet.set("loadCursor", new ThreeArgFunction() {
            @Override
            public LuaValue call(LuaValue textureSetName, LuaValue cursorX, LuaValue cursorY) {
                try {
                    // The texture is loaded by name through the UI subsystem's texture manager.
                    // Any exception while loading or building the cursor is logged, and the shared
                    // NoCursor is returned instead, so the script always gets a cursor value.
                    TexturePart part = uiSubsys.getTextureManager().load(textureSetName.tojstring());
                    // The offsets are converted with toint, so fractional values from Lua are
                    // truncated.
                    int x = cursorX.toint(), y = cursorY.toint();
                    return LuaValue.userdataOf(new ImageCursor(part, x, y));
                }catch(Exception e){
                    LOG.log(Level.ERROR, "Could not load cursor.", e);
                    return LuaValue.userdataOf(NoCursor.instance);
                }
            }
        });
    }

    /**
     * No cleanup is done here, and the functions registered in init stay in the xjet table.
     */
    @Override
    public void done() {

    }
}
