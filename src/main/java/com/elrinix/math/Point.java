package com.elrinix.math;

/**
 * A point of the virtual screen in float coordinates.
 */
public class Point {
	public float x, y;

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void translate(float dx, float dy) {
		x += dx;
		y += dy;
	}

	public void scale(float sx, float sy) {
		x *= sx;
		y *= sy;
	}

	/**
	 * Turns the point around the origin by angle radians, the way Canvas.rotate turns what it
	 * draws (clockwise on screen, as y grows downwards).
	 */
	public void rotate(float angle) {
		final float c = (float) Math.cos(angle);
		final float s = (float) Math.sin(angle);
		final float nx = x * c - y * s;
		y = x * s + y * c;
		x = nx;
	}
}
