/*
 * Stand-in for Unity Ads, which no registry here serves and whose network is not here: it keeps
 * what it is given and never has a video to show.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public final class UnityAds {
	private static Activity activity;
	private static IUnityAdsListener listener;
	private static String zone;
	private static boolean debugMode, testMode;

	public static void init(Activity a, String gameId, IUnityAdsListener l) {
		activity = a;
		listener = l;
		System.out.println("[unityads] init " + gameId);
		listener.onFetchFailed();
	}

	public static void changeActivity(Activity a) {
		activity = a;
	}

	public static boolean canShow() {
		return false;
	}

	public static boolean canShowAds() {
		return false;
	}

	public static boolean show() {
		return false;
	}

	public static void setDebugMode(boolean enable) {
		debugMode = enable;
	}

	public static void setTestMode(boolean enable) {
		testMode = enable;
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}
}
