package com.elrinix.features;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

/**
 * What differs between Android versions. Engine picks the subclass for the running SDK; the
 * defaults are what the oldest versions offer.
 */
public abstract class FeatureWrapper
{
	public abstract BitmapFactory.Options getBitmapOptions();

	/**
	 * The size the application may draw on.
	 */
	@SuppressWarnings("deprecation")
	public Point getRealSize(Display display)
	{
		return new Point(display.getWidth(), display.getHeight());
	}

	public boolean isGoogleTV()
	{
		return false;
	}

	public boolean isOrientationInverted()
	{
		return false;
	}

	/**
	 * Layer types came with SDK 11.
	 */
	public void setLayerTypeSofware(View view)
	{
	}

	public void setOnSystemUiVisibilityChangeListener(View decorView)
	{
	}

	/**
	 * The immersive flags came with SDK 19.
	 */
	public void setSystemUiVisibility(View decorView, int visibility)
	{
	}

	/**
	 * Returns true only when a share was started.
	 */
	public boolean startFacebookShare(String message)
	{
		return false;
	}
}
