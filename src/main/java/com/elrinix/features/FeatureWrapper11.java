/*
 * Non-final wrapper with the same bitmap options, TV check and orientation rule as
 * FeatureWrapper05. It adds a software-layer switch for a view and hands Facebook sharing to
 * FeatureWrapper05's static helper. Unlike the 04 and 05 wrappers it is not final, so it can be
 * subclassed.
 */
package com.elrinix.features;

import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.View;

import com.elrinix.Android;
import com.elrinix.Engine;

public class FeatureWrapper11 extends FeatureWrapper
{
	@Override
	public BitmapFactory.Options getBitmapOptions()
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inPurgeable = false;
		options.inDither = false;
		options.inScaled = false;
		options.inInputShareable = true;
		options.inScreenDensity = 0;
		options.inTargetDensity = 0;
		options.inDensity = 0;
		
		final int mode = Engine.getColorMode();
		// Each branch of this check sets the same Engine.getPixelFormat value, so the color mode
		// and device model do not change the result.
		if (mode == Engine.COLOR_MODE_HIGH)
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		else if (mode == Engine.COLOR_MODE_LOW)
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		else if ("GT-I9000".equals(android.os.Build.MODEL)
				|| "SGH-T959".equals(android.os.Build.MODEL)
				|| "SCH-I500".equals(android.os.Build.MODEL)
				|| "SAMSUNG-SGH-I897".equals(android.os.Build.MODEL)
				|| "Droid".equals(android.os.Build.MODEL)
				|| "Milestone".equals(android.os.Build.MODEL)
				|| "Archos5".equals(android.os.Build.MODEL))
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		else
		{
			options.inPreferredConfig = Engine.getPixelFormat();
		}
		return options;
	}

	@Override
	public boolean isGoogleTV()
	{
		final PackageManager manager = Engine.getApplication().getPackageManager();
		// Same test as FeatureWrapper05: the device must declare the com.google.android.tv
		// feature.
		return manager.hasSystemFeature("com.google.android.tv");
	}

	@Override
	public boolean isOrientationInverted()
	{
		return Engine.getAndroidSDKVersion() >= Android.SDK_3_0;
	}

	@Override
	public void setLayerTypeSofware(View view)
	{
		// A null view is ignored. Otherwise View.setLayerType, available from API level 11, makes
		// that view render in software with no layer paint.
		if (view != null)
		{
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	public boolean startFacebookShare(final String message)
	{
		// Returns the helper's result, which is false when no Facebook app is installed and true
		// once the share intent is started.
		return FeatureWrapper05._startFacebookShare(message);
	}
}
