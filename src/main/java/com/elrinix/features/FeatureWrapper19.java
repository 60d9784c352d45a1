package com.elrinix.features;

import android.view.View;

import com.elrinix.Engine;

/**
 * SDK 19 adds the immersive full screen; the engine sets it again whenever the system clears it.
 */
public final class FeatureWrapper19 extends FeatureWrapper18
{
	@Override
	public void setOnSystemUiVisibilityChangeListener(final View decorView)
	{
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
		{
			@Override
			public void onSystemUiVisibilityChange(int visibility)
			{
				Engine.OnSystemUiVisibility(decorView, visibility);
			}
		});
	}

	@Override
	public void setSystemUiVisibility(View decorView, int visibility)
	{
		decorView.setSystemUiVisibility(visibility);
	}
}
