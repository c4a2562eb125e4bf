package com.alnoro.xjet.util;

import javax.vecmath.Matrix3f;
import javax.vecmath.Point2f;

/**
 * A 2D transform in homogeneous coordinates, the identity until changed through the matrix it is.
 */
public class TransformStack3f extends Matrix3f {
	private static final long serialVersionUID = 1L;

	public TransformStack3f() {
		setIdentity();
	}

	/**
	 * Moves the point in place.
	 */
	public void transform(Point2f p) {
		float x = m00 * p.x + m01 * p.y + m02, y = m10 * p.x + m11 * p.y + m12;
		p.set(x, y);
	}
}
