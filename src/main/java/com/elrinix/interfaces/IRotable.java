package com.elrinix.interfaces;

/**
 * Rotation in radians around a pivot.
 */
public interface IRotable {
	public float getAngle();

	public float getPivotX();

	public float getPivotY();

	public void setAngle(float angle);

	public void setPivotX(float pivotX);

	public void setPivotY(float pivotY);
}
