/*
 * Stand-in for the Amazon Mobile Ads registration, which no registry here serves: it keeps the
 * app key, which the ad views print.
 */
package com.amazon.device.ads;

public final class AdRegistration {
	static String appKey;

	public static void enableLogging(boolean enable) {
	}

	public static void enableTesting(boolean enable) {
	}

	public static void setAppKey(String key) {
		appKey = key;
	}
}
