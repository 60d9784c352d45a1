/*
 * Gets and sets a node's scale factor on each axis separately.
 */
package com.elrinix.interfaces;

public interface IScalable {
	public float getScaleX();

	public float getScaleY();

	public void setScaleX(float scaleX);

	public void setScaleY(float scaleY);
}
