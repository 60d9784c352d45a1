/*
 * Supplies bitmap decoding options that only set the preferred config to the engine's pixel format
 * and leave every other option at its default.
 */
package com.elrinix.features;

import android.graphics.BitmapFactory;

import com.elrinix.Engine;

public final class FeatureWrapper01 extends FeatureWrapper
{
	@Override
	public BitmapFactory.Options getBitmapOptions()
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Engine.getPixelFormat();
		return options;
	}
}
