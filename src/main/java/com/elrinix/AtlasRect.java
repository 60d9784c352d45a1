package com.elrinix;

/**
 * A free or used rectangle of a texture atlas, right and bottom excluded.
 */
final class AtlasRect
{
	public int left, top, right, bottom, width, height;

	public AtlasRect(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.width = right - left;
		this.height = bottom - top;
	}

	/**
	 * 0 when w x h does not fit, 1 when it fits exactly, 2 when there is room left to split.
	 */
	public int fit(int w, int h)
	{
		if (w > width || h > height)
			return 0;
		if (w == width && h == height)
			return 1;
		return 2;
	}
}
