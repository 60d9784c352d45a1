/*
 * Stand-in for the Amazon ad listener.
 */
package com.amazon.device.ads;

public interface AdListener {
	public void onAdCollapsed(Ad ad);

	public void onAdDismissed(Ad ad);

	public void onAdExpanded(Ad ad);

	public void onAdFailedToLoad(Ad ad, AdError error);

	public void onAdLoaded(Ad ad, AdProperties adProperties);
}
