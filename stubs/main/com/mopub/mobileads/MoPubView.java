/*
 * Stand-in for the MoPub banner view, which no registry here serves and whose network is not
 * here: a plain placeholder marked "Ad". Each load is printed.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

public class MoPubView extends TextView {
	private String adUnitId;

	public MoPubView(Activity activity) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF000000);
		setBackgroundColor(0xFFE0E0E0);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd() {
		System.out.println("[mopub] " + adUnitId + " loaded");
	}

	public void destroy() {
	}
}
