/*
 * Stand-in for Google Analytics (Google Play services), which no registry here serves. It keeps
 * nothing and sends nothing: each hit is printed, so a run shows the pages the game tracks.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
