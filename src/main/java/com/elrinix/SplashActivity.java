/*
 * Shows a black view for SPLASH_TIME ms, then starts the target activity and finishes itself, so
 * Back does not return to the splash.
 */
package com.elrinix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * The launcher: a plain splash, then the target activity takes over.
 */
public class SplashActivity extends android.app.Activity
{
	private static final long SPLASH_TIME = 1000;

	private final Class<?> target;

	public SplashActivity(Class<?> target)
	{
		this.target = target;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(0xFF000000);
		setContentView(splash);
		// Built on the main thread, the Handler runs the switch there after the delay.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				startActivity(new Intent(SplashActivity.this, target));
				finish();
			}
		}, SPLASH_TIME);
	}
}
