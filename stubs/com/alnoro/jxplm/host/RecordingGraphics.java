/*
 * Nothing is rendered in this stub, unlike the simulator's OpenGL renderer. Each call only prints
 * a line, and the clip area is stored but never applied to later calls.
 */
package com.alnoro.jxplm.host;

import com.alnoro.xjet.font.Font;
import com.alnoro.xjet.graphics.Graphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the simulator's OpenGL renderer. It keeps the transform stack and the clip area
 * and prints every draw call in window coordinates, one line a call: the name, the points moved
 * by the current transform, sizes scaled by it, then the remaining arguments.
 */
public class RecordingGraphics implements Graphics {
	private final PrintStream out;
	private AffineTransform transform = new AffineTransform();
	private final Deque<AffineTransform> stack = new ArrayDeque<AffineTransform>();
	private float[] clip;

	public RecordingGraphics(PrintStream out) {
		this.out = out;
	}

	public float[] getClipArea() {
		return clip;
	}

	private String p(float x, float y) {
		Point2D point = transform.transform(new Point2D.Float(x, y), null);
		return n(point.getX()) + " " + n(point.getY());
	}

	private String s(float w, float h) {
		return n(w * Math.hypot(transform.getScaleX(), transform.getShearY())) + " "
				+ n(h * Math.hypot(transform.getShearX(), transform.getScaleY()));
	}

	private static String n(double v) {
		long r = Math.round(v);
		return Math.abs(v - r) < 1e-4 ? Long.toString(r) : String.format("%.2f", v);
	}

	private static String c(float... v) {
		StringBuilder b = new StringBuilder();
		for (float f : v) {
			b.append(' ').append(n(f));
		}
		return b.toString();
	}

	private void print(String line) {
		out.println(line);
	}

	@Override
	public void setDebug(boolean debug) {
		print("setDebug " + debug);
	}

	@Override
	public void translateTransform(float x, float y) {
		transform.translate(x, y);
	}

	@Override
	public void scaleTransform(float x, float y) {
		transform.scale(x, y);
	}

	@Override
	public void rotateTransform(float angle) {
		transform.rotate(Math.toRadians(angle));
	}

	@Override
	public void pushTransform() {
		stack.push(new AffineTransform(transform));
	}

	@Override
	public void popTransform() {
		transform = stack.isEmpty() ? new AffineTransform() : stack.pop();
	}

	@Override
	public void setClipArea(float x, float y, float w, float h) {
		Point2D o = transform.transform(new Point2D.Float(x, y), null);
		clip = new float[] { (float) o.getX(), (float) o.getY(), w, h };
		print("setClipArea " + p(x, y) + " " + s(w, h));
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, float r, float g, float b, float a) {
		drawLine(x1, y1, x2, y2, r, g, b, a, 1);
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, float r, float g, float b, float a, float strokeWidth) {
		print("drawLine " + p(x1, y1) + " " + p(x2, y2) + c(r, g, b, a, strokeWidth));
	}

	@Override
	public void drawTexturedTriangle(int texId,
			float x1, float y1, float u1, float v1, float r1, float g1, float b1, float a1,
			float x2, float y2, float u2, float v2, float r2, float g2, float b2, float a2,
			float x3, float y3, float u3, float v3, float r3, float g3, float b3, float a3) {
		print("drawTexturedTriangle " + texId + " " + p(x1, y1) + c(u1, v1) + " " + p(x2, y2) + c(u2, v2) + " "
				+ p(x3, y3) + c(u3, v3) + c(r1, g1, b1, a1));
	}

	@Override
	public void drawRectangle(float x, float y, float w, float h, float r, float g, float b, float a, float strokeWidth) {
		print("drawRectangle " + p(x, y) + " " + s(w, h) + c(r, g, b, a, strokeWidth));
	}

	@Override
	public void fillRectangle(float x, float y, float w, float h, float r, float g, float b, float a) {
		print("fillRectangle " + p(x, y) + " " + s(w, h) + c(r, g, b, a));
	}

	@Override
	public void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3, float r, float g, float b, float a) {
		print("fillTriangle " + p(x1, y1) + " " + p(x2, y2) + " " + p(x3, y3) + c(r, g, b, a));
	}

	@Override
	public void drawRoundedFrame(float x, float y, float w, float h, float radius, float r, float g, float b, float a, float lineWidth) {
		print("drawRoundedFrame " + p(x, y) + " " + s(w, h) + c(radius, r, g, b, a, lineWidth));
	}

	@Override
	public void fillRoundedFrame(float x, float y, float w, float h, float radius, float r, float g, float b, float a) {
		print("fillRoundedFrame " + p(x, y) + " " + s(w, h) + c(radius, r, g, b, a));
	}

	@Override
	public void drawArc(float x, float y, float radius, float startAngle, float endAngle, int segments, float r, float g, float b, float a, float lineWidth) {
		print("drawArc " + p(x, y) + c(radius, startAngle, endAngle, segments, r, g, b, a, lineWidth));
	}

	@Override
	public void fillArc(float x, float y, float radius, float startAngle, float endAngle, int segments, float r, float g, float b, float a) {
		print("fillArc " + p(x, y) + c(radius, startAngle, endAngle, segments, r, g, b, a));
	}

	@Override
	public void drawCircle(float x, float y, float radius, int segments, float r, float g, float b, float a) {
		print("drawCircle " + p(x, y) + c(radius, segments, r, g, b, a));
	}

	@Override
	public void fillCircle(float x, float y, float radius, int segments, float r, float g, float b, float a) {
		print("fillCircle " + p(x, y) + c(radius, segments, r, g, b, a));
	}

	@Override
	public void drawText(Font font, float x, float y, String text, float r, float g, float b, float a) {
		print("drawText " + font + " " + p(x, y) + " \"" + text + "\"" + c(r, g, b, a));
	}

	@Override
	public void drawTextClipped(Font font, float x, float y, String text, float clipX, float clipY, float clipW, float clipH, float r, float g, float b, float a) {
		print("drawTextClipped " + font + " " + p(x, y) + " \"" + text + "\" " + p(clipX, clipY) + " " + s(clipW, clipH) + c(r, g, b, a));
	}
}
