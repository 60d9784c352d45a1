/*
 * Stand-in for the Amazon interstitial, whose network is not here: a load reports it loaded; a
 * show reports it dismissed, as if the user closed it. The events come on the main thread, after
 * the call returns. Each step is printed.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Activity activity) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean loadAd() {
		System.out.println("[amazon ads] interstitial load, key " + AdRegistration.appKey);
		handler.post(new Runnable() {
			public void run() {
				loaded = true;
				System.out.println("[amazon ads] interstitial loaded");
				if (listener != null)
					listener.onAdLoaded(InterstitialAd.this, new AdProperties());
			}
		});
		return true;
	}

	public boolean showAd() {
		if (!loaded)
			return false;
		loaded = false;
		System.out.println("[amazon ads] interstitial shown");
		handler.post(new Runnable() {
			public void run() {
				System.out.println("[amazon ads] interstitial dismissed");
				if (listener != null)
					listener.onAdDismissed(InterstitialAd.this);
			}
		});
		return true;
	}
}
