/*
 * Entry activity that passes ActivityPlumber's class to the SplashActivity base constructor.
 */
package com.jalreto.game.Plumber;

import com.elrinix.SplashActivity;

public final class ActivityMain extends SplashActivity {
	public ActivityMain() {
		super(ActivityPlumber.class);
	}
}
