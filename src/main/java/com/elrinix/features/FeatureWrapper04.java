/*
 * Builds bitmap decoding options with scaling, dithering and purging off and all densities zeroed,
 * then sets the preferred config. Every branch of the color-mode and device-model check assigns
 * the same Engine.getPixelFormat value, so the result does not depend on the mode or the device.
 */
package com.elrinix.features;

import android.graphics.BitmapFactory;

import com.elrinix.Engine;

public final class FeatureWrapper04 extends FeatureWrapper
{
	@Override
	public BitmapFactory.Options getBitmapOptions()
	{
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inPurgeable = false;
		options.inDither = false;
		// With inScaled false and the densities at 0, a bitmap decodes at its stored pixel size
		// and is not scaled to the screen density.
		options.inScaled = false;
		options.inInputShareable = true;
		options.inScreenDensity = 0;
		options.inTargetDensity = 0;
		options.inDensity = 0;
		
		final int mode = Engine.getColorMode();
		if (mode == Engine.COLOR_MODE_HIGH)
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		else if (mode == Engine.COLOR_MODE_LOW)
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		else if ("GT-I9000".equals(android.os.Build.MODEL) ||
				"SGH-T959".equals(android.os.Build.MODEL) ||
				"SCH-I500".equals(android.os.Build.MODEL) ||
				"SAMSUNG-SGH-I897".equals(android.os.Build.MODEL) ||
				"Droid".equals(android.os.Build.MODEL) ||
				"Milestone".equals(android.os.Build.MODEL) ||
				"Archos5".equals(android.os.Build.MODEL))
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		else
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		return options;
	}
}
