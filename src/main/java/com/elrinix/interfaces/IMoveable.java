/*
 * Gets and sets a node's position in float coordinates.
 */
package com.elrinix.interfaces;

public interface IMoveable {
	public float getX();

	public float getY();

	public void setX(float x);

	public void setY(float y);
}
