/*
 * Abstract ad slot; its constructor keeps none of its arguments.
 */
package com.elrinix;

public abstract class AdInterstitialSlot {

	public AdInterstitialSlot(String key, int id,
			AdInterstitialListener listener) {

	}

	public abstract void load();

	public abstract void show();
}
