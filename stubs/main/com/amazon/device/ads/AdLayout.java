/*
 * Stand-in for the Amazon banner view, whose network is not here: a plain placeholder marked
 * "Ad", at its size. Each load is printed.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

public class AdLayout extends TextView {
	private final AdSize size;

	public AdLayout(Activity activity, AdSize size) {
		super(activity);
		this.size = size;
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF000000);
		setBackgroundColor(0xFFE0E0E0);
	}

	public boolean loadAd() {
		final float d = getResources().getDisplayMetrics().density;
		setWidth(size.width < 0 ? getResources().getDisplayMetrics().widthPixels : (int) (size.width * d));
		setHeight((int) (size.height * d));
		System.out.println("[amazon ads] " + size.width + "x" + size.height + " loaded, key " + AdRegistration.appKey);
		return true;
	}

	public void destroy() {
	}
}
