/*
 * Stand-in for Unity Ads, which no registry here serves and whose network is not here: it never
 * has a video to show, and tells its listener so when it starts.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public final class UnityAds {
	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		System.out.println("[unityads] init " + gameId);
		listener.onFetchFailed();
	}

	public static void changeActivity(Activity activity) {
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
	}

	public static void setTestMode(boolean enable) {
	}

	public static void setZone(String zoneId) {
	}
}
