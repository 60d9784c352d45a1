/*
 * Stand-in for the Google Mobile Ads interstitial, whose network is not here: a load reports it
 * loaded; a show reports it opened, then closed, as if the user dismissed it. The events come on
 * the main thread, after the call returns, as the real one's do. Each step is printed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		System.out.println("[ads] interstitial " + adUnitId + " load");
		handler.post(new Runnable() {
			public void run() {
				loaded = true;
				System.out.println("[ads] interstitial " + adUnitId + " loaded");
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		System.out.println("[ads] interstitial " + adUnitId + " shown");
		if (listener != null)
			listener.onAdOpened();
		handler.post(new Runnable() {
			public void run() {
				System.out.println("[ads] interstitial " + adUnitId + " dismissed");
				if (listener != null)
					listener.onAdClosed();
			}
		});
	}
}
