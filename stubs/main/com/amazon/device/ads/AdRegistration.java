/*
 * Stand-in for the Amazon Mobile Ads registration, which no registry here serves: it keeps the
 * app key and the flags.
 */
package com.amazon.device.ads;

public final class AdRegistration {
	static String appKey;
	static boolean logging, testing;

	public static void enableLogging(boolean enable) {
		logging = enable;
	}

	public static void enableTesting(boolean enable) {
		testing = enable;
	}

	public static void setAppKey(String key) {
		appKey = key;
	}
}
