/*
 * Stand-in for the Google Mobile Ads banner view, whose network is not here: a plain placeholder
 * marked "Ad", at the size asked for. Each load, show and hide is printed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;
	private boolean shown;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF000000);
		setBackgroundColor(0xFFE0E0E0);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		final float d = getResources().getDisplayMetrics().density;
		setWidth(adSize.width < 0 ? getResources().getDisplayMetrics().widthPixels : (int) (adSize.width * d));
		setHeight((int) (adSize.height * d));
		System.out.println("[ads] " + adSize.name + " " + adUnitId + " loaded");
	}

	/**
	 * Prints each time the ad place shows or hides the banner.
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (shown != isShown()) {
			shown = isShown();
			System.out.println("[ads] " + adSize.name + " " + (shown ? "shown" : "hidden"));
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
