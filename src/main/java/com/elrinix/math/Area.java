package com.elrinix.math;

/**
 * A quadrilateral given by its four corners in order around it, such as a control's bounds once
 * scaled and rotated.
 */
public class Area {
	private final Point[] p = { new Point(), new Point(), new Point(), new Point() };

	public Point getP1() {
		return p[0];
	}

	public Point getP2() {
		return p[1];
	}

	public Point getP3() {
		return p[2];
	}

	public Point getP4() {
		return p[3];
	}

	public void translate(float dx, float dy) {
		for (Point q : p)
			q.translate(dx, dy);
	}

	public void scale(float sx, float sy) {
		for (Point q : p)
			q.scale(sx, sy);
	}

	public void rotate(float angle) {
		for (Point q : p)
			q.rotate(angle);
	}

	/**
	 * Inside when the point lies on the same side of all four edges, whichever way round the
	 * corners go. A point on an edge counts as inside.
	 */
	public boolean PtInArea(Point pt) {
		boolean neg = false, pos = false;
		for (int i = 0; i < 4; i++) {
			final Point a = p[i], b = p[(i + 1) % 4];
			final float cross = (b.x - a.x) * (pt.y - a.y) - (b.y - a.y) * (pt.x - a.x);
			if (cross < 0)
				neg = true;
			else if (cross > 0)
				pos = true;
		}
		return !(neg && pos);
	}
}
