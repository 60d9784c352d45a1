/*
 * Stand-in for the Google Analytics tracker: it prints each hit with its screen name.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		System.out.println("[analytics " + trackingId + "] " + hit.get("&t") + " " + screenName);
	}
}
