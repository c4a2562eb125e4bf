/*
 * Declares the drawing operations of a renderer, which GraphicsContext holds for the current
 * frame. The shape and text calls, apart from drawTexturedTriangle, take their geometry first and
 * their colour as four floats after it. Some of them add a stroke or line width after the colour.
 */
package com.alnoro.xjet.graphics;

import com.alnoro.xjet.font.Font;

/**
 * The renderer. Coordinates are in the current transform, y up; colours are r, g, b, a in 0..1.
 */
public interface Graphics {
	void setDebug(boolean debug);

	void translateTransform(float x, float y);

	void scaleTransform(float x, float y);

	void rotateTransform(float angle);

	void pushTransform();

	void popTransform();

	void setClipArea(float x, float y, float w, float h);

	void drawLine(float x1, float y1, float x2, float y2, float r, float g, float b, float a);

	/**
	 * Takes an explicit stroke width, which the other overload lacks.
	 */
	void drawLine(float x1, float y1, float x2, float y2, float r, float g, float b, float a, float strokeWidth);

	/**
	 * Each vertex carries its own position, texture coordinates and colour, in the order x, y, u,
	 * v, r, g, b, a.
	 */
	void drawTexturedTriangle(int texId,
			float x1, float y1, float u1, float v1, float r1, float g1, float b1, float a1,
			float x2, float y2, float u2, float v2, float r2, float g2, float b2, float a2,
			float x3, float y3, float u3, float v3, float r3, float g3, float b3, float a3);

	void drawRectangle(float x, float y, float w, float h, float r, float g, float b, float a, float strokeWidth);

	void fillRectangle(float x, float y, float w, float h, float r, float g, float b, float a);

	void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3, float r, float g, float b, float a);

	void drawRoundedFrame(float x, float y, float w, float h, float radius, float r, float g, float b, float a, float lineWidth);

	void fillRoundedFrame(float x, float y, float w, float h, float radius, float r, float g, float b, float a);

	void drawArc(float x, float y, float radius, float startAngle, float endAngle, int segments, float r, float g, float b, float a, float lineWidth);

	void fillArc(float x, float y, float radius, float startAngle, float endAngle, int segments, float r, float g, float b, float a);

	void drawCircle(float x, float y, float radius, int segments, float r, float g, float b, float a);

	void fillCircle(float x, float y, float radius, int segments, float r, float g, float b, float a);

	/**
	 * Font.getTextWidth and getLineHeight give the text's extents at the font's size, which helps
	 * when placing text before it is drawn.
	 */
	void drawText(Font font, float x, float y, String text, float r, float g, float b, float a);

	void drawTextClipped(Font font, float x, float y, String text, float clipX, float clipY, float clipW, float clipH, float r, float g, float b, float a);
}
