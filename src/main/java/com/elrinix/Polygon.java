/*
 * Splits a simple polygon into triangles by ear clipping. Callers add vertices with addPoint and
 * then call triangulate. It copies the points into a working contour and reverses that contour
 * when the signed area says it is not clockwise. It then pads the contour with copies of its first
 * two vertices, so index i+2 never needs wrapping. Each removeEar pass takes the first corner that
 * is convex and has no other vertex inside it, stores it as a Triangle of fresh Point copies, and
 * drops the tip. For n points, n of three or more, triangles ends with n-2 entries, for example
 * two for a quadrilateral.
 */
package com.elrinix;

import java.util.ArrayList;

public class Polygon {
	public class Point {
		public float x;
		public float y;

		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public Point(Point point) {
			x = point.x;
			y = point.y;
		}

		public void set(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void set(Point point) {
			x = point.x;
			y = point.y;
		}
	}

	public class Triangle {
		public Point a;
		public Point b;
		public Point c;

		public Triangle(Point vtA, Point vtB, Point vtC) {
			a = vtA;
			b = vtB;
			c = vtC;
		}
	}

	/**
	 * Indices into contour of the corner's first vertex, the middle vertex that gets removed, and
	 * the vertex after it.
	 */
	private class Ear {
		int start, tip, end;
	}

	/**
	 * Number of live vertices in contour; the list also holds two padding copies past this count,
	 * plus leftover slots from earlier removals.
	 */
	protected int pointCount;

	protected ArrayList<Polygon.Point> contour = new ArrayList<Polygon.Point>();
	protected ArrayList<Polygon.Point> points = new ArrayList<Polygon.Point>();
	protected boolean triangulated = false;
	public ArrayList<Triangle> triangles = new ArrayList<Polygon.Triangle>();

	/**
	 * Swaps the coordinates of mirrored entries in place; it runs before padding, so size equals
	 * pointCount, e.g. five points swap 0 with 4 and 1 with 3.
	 */
	private void OrientPolygonClockwise() {
		int size = contour.size();
		int mid = pointCount >> 1;
		int opposed;
		for (int i = 0; i < mid; i++) {
			opposed = size - i - 1;
			swapPoint(contour.get(i), contour.get(opposed));
		}
	}

	/**
	 * Angle of the vector (den, num), from -π to π, with a near-zero den treated as a right angle;
	 * for num 1 and den -1, atan gives π/4, the negative den turns it into 3π/4, and the positive
	 * num keeps the sign.
	 */
	private float atan2(float num, float den) {
		float ang;
		if (Math.abs(den) < 1e-4f)
			ang = (float) (Math.PI / 2);
		else
			ang = (float) Math.abs(Math.atan(num / den));
		if (den < 0)
			ang = (float) (Math.PI - ang);
		return (num < 0) ? -ang : ang;
	}

	private float crossProduct(Polygon.Point o, Polygon.Point a, Polygon.Point b) {
		return (o.x - a.x) * (b.y - a.y) - (o.y - a.y) * (b.x - a.x);
	}

	private float dotProduct(Polygon.Point o, Polygon.Point a, Polygon.Point b) {
		return (o.x - a.x) * (b.x - a.x) + (o.y - a.y) * (b.y - a.y);
	}

	/**
	 * The padding lets i+1 and i+2 run past pointCount, so tip and end are wrapped back
	 * afterwards, e.g. with five points a start of 4 gives tip 0 and end 1.
	 */
	private void findEar(Ear ear) {
		boolean found = false;
		int i = 0;
		while ((i < pointCount)) {
			ear.start = i;
			if (!formEar(i, i + 1, i + 2))
				i++;
			else {
				found = true;
				break;
			}
		}
		if (found) {
			ear.tip = ear.start + 1;
			if (ear.tip >= pointCount)
				ear.tip = 0;
			ear.end = ear.tip + 1;
			if (ear.end >= pointCount)
				ear.end = 0;
		}
	}

	private boolean formEar(int start, int tip, int end) {
		boolean toReturn = true;
		Polygon.Point ptSt = contour.get(start);
		Polygon.Point ptTp = contour.get(tip);
		Polygon.Point ptEd = contour.get(end);
		// A positive angle at the tip marks a reflex corner under the clockwise order set by
		// triangulate, and such a corner cannot be an ear.
		if (getAngle(ptSt, ptTp, ptEd) > 0)
			toReturn = false;
		else {
			Polygon.Point[] verts = new Polygon.Point[3];
			verts[0] = ptSt;
			verts[1] = ptTp;
			verts[2] = ptEd;
			// Any other live vertex inside the candidate triangle would be cut off, so the corner
			// is rejected.
			for (int i = 0; i < pointCount; i++) {
				if (i != start && i != tip && i != end) {
					if (pointInPolygon(contour.get(i), verts)) {
						toReturn = false;
						break;
					}
				}
			}
		}
		return toReturn;
	}

	private float getAngle(Polygon.Point a, Polygon.Point b, Polygon.Point c) {
		float dot = dotProduct(a, b, c);
		float cross = crossProduct(a, b, c);
		return (atan2(cross, dot));
	}

	/**
	 * Sums the signed angles that the edges subtend at pt: the total is near zero outside and
	 * about plus or minus 2π inside.
	 */
	private boolean pointInPolygon(Polygon.Point pt, Polygon.Point[] verts) {
		boolean toReturn = false;
		float total = 0;
		total += getAngle(verts[verts.length - 1], pt, verts[0]);
		for (int i = 0, t = verts.length - 1; i < t; i++) {
			total += getAngle(verts[i], pt, verts[i + 1]);
		}
		if (Math.abs(total) > 1.0e-6f)
			toReturn = true;
		return toReturn;
	}

	private void removeEar() {
		int i;
		Ear ear = new Ear();
		findEar(ear);

		// Copies are stored because contour points are overwritten as the vertices shift down.
		triangles.add(new Triangle(new Polygon.Point(contour.get(ear.start)),
				new Polygon.Point(contour.get(ear.tip)), new Polygon.Point(
						contour.get(ear.end))));

		// shift the remaining points down over the removed tip
		int index = -1;
		for (i = 0; i < pointCount; i++) {
			if (i != ear.tip)
				contour.get(++index).set(contour.get(i));
		}
		--pointCount;
		// Rewrites the two padding copies after the new last vertex so the next findEar can still
		// read i+2.
		contour.get(pointCount + 0).set(contour.get(0));
		contour.get(pointCount + 1).set(contour.get(1));
	}

	private void swapPoint(Polygon.Point a, Polygon.Point b) {
		float x = a.x;
		float y = a.y;
		a.x = b.x;
		a.y = b.y;
		b.x = x;
		b.y = y;
	}

	public boolean PolygonIsOrientedClockwise() {
		return (SignedPolygonArea() < 0);
	}

	/**
	 * Trapezoid form of the shoelace sum over the input points; for (0,0),(1,0),(0,1) the terms
	 * are 0, -0.5 and 0, so the result is -0.5, which counts as clockwise.
	 */
	public float SignedPolygonArea() {
		float sum = 0f;
		int ptCount = points.size();
		for (int i = 0; i < ptCount; i++) {
			Polygon.Point p1 = points.get(i);
			Polygon.Point p2 = points.get((i + 1) % ptCount);
			sum += ((p2.x - p1.x) * (p2.y + p1.y)) / 2.0f;
		}
		return sum;
	}

	public Point addPoint(float x, float y) {
		triangulated = false;
		Point nPoint = new Point(x, y);
		points.add(nPoint);
		return nPoint;
	}

	/**
	 * Stores the given Point by reference, so later edits to that object change the polygon.
	 */
	public Point addPoint(Point pnt) {
		triangulated = false;
		points.add(pnt);
		return pnt;
	}

	public Point getPoint(int i) {
		return points.get(i);
	}

	public int getSize() {
		return points.size();
	}

	public void triangulate() {
		contour.clear();
		pointCount = points.size();
		for (int i = 0; i < pointCount; i++)
			contour.add(new Polygon.Point(points.get(i)));

		if (!PolygonIsOrientedClockwise()) {
			OrientPolygonClockwise();
		}

		contour.add(new Polygon.Point(contour.get(0)));
		contour.add(new Polygon.Point(contour.get(1)));
		triangles.clear();
		// Each pass removes one vertex, leaving exactly three for the final triangle below.
		while (pointCount > 3)
			removeEar();

		triangles.add(new Triangle(new Polygon.Point(contour.get(0)),
				new Polygon.Point(contour.get(1)), new Polygon.Point(contour
						.get(2))));
		contour.clear();
		triangulated = true;
	}
}
