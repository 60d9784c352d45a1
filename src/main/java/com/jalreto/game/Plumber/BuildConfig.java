package com.jalreto.game.Plumber;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
