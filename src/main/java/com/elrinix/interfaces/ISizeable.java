/*
 * Gets and sets a node's width and height as floats.
 */
package com.elrinix.interfaces;

public interface ISizeable {
	public float getHeight();

	public float getWidth();

	public void setHeight(float height);

	public void setWidth(float width);
}
