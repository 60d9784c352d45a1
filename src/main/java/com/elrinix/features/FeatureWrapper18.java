package com.elrinix.features;

import android.graphics.Point;
import android.view.Display;

/**
 * SDK 18 tells the whole display size, system bars included.
 */
public class FeatureWrapper18 extends FeatureWrapper11
{
	@Override
	public Point getRealSize(Display display)
	{
		final Point size = new Point();
		display.getRealSize(size);
		return size;
	}
}
