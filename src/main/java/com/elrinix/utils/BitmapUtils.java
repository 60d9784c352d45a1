package com.elrinix.utils;

import android.graphics.Bitmap;

public final class BitmapUtils
{
	/**
	 * The bitmap's ARGB pixels, row after row.
	 */
	public static final int[] extractPixels( Bitmap bitmap )
	{
		final int w = bitmap.getWidth( ), h = bitmap.getHeight( );
		final int[] pixels = new int[ w * h ];
		bitmap.getPixels( pixels, 0, w, 0, 0, w, h );
		return pixels;
	}
}
