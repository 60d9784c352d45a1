/*
 * Gives the same bitmap options as the level-04 wrapper and adds checks for a TV system feature
 * and for an inverted orientation. A static helper shares text through the Facebook app, and
 * FeatureWrapper11 delegates to that helper.
 */
package com.elrinix.features;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import com.elrinix.Android;
import com.elrinix.Engine;

public final class FeatureWrapper05 extends FeatureWrapper
{
	public final static boolean _startFacebookShare(final String message)
	{
		boolean status = false;
		
		// When Engine reports no Facebook app, nothing is sent and false is returned. Otherwise an
		// ACTION_SEND text intent pinned to that app's package is started and true is returned,
		// which says only that the intent was launched, not that the share finished.
		if (Engine.HasFacebookApp())
		{
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setPackage("com.facebook.katana");
			intent.putExtra(Intent.EXTRA_TEXT, message);
			Engine.getContext().startActivity(intent);
			status = true;
		}
		
		return status;
	}
	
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
		// As in the other wrappers, each branch below assigns the same pixel format.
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
		// True only when the device declares the com.google.android.tv system feature.
		return manager.hasSystemFeature("com.google.android.tv");
	}

	@Override
	public boolean isOrientationInverted()
	{
		// True on Android.SDK_3_0 and later, judged by the SDK version Engine reports.
		return Engine.getAndroidSDKVersion() >= Android.SDK_3_0;
	}
}
