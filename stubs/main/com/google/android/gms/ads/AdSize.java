/*
 * Stand-in for the Google Mobile Ads sizes, in dp; -1 is the screen's width.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50, "banner");
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "square");
	public static final AdSize SMART_BANNER = new AdSize(-1, 50, "smart banner");

	final int width, height;
	final String name;

	public AdSize(int width, int height, String name) {
		this.width = width;
		this.height = height;
		this.name = name;
	}
}
