/*
 * A plain mutable holder of float position, size, angle, alpha and zoom.
 */
package com.elrinix;

public class LayerParam
{
	public float x, y, width, height;
	public float angle, alpha, zoom;

	public LayerParam()
	{
	}
}
