/*
 * Base listener whose handlers are all empty, so a subclass overrides only the ad events it needs;
 * each handler receives the slot that raised it.
 */
package com.elrinix;

public class AdInterstitialListener {
    public void onDismissScreen(AdInterstitialSlot slot) {
    }

    public void onFailedToReceiveAd(AdInterstitialSlot slot) {
    }

    public void onLeaveApplication(AdInterstitialSlot slot) {
    }

    public void onPresentScreen(AdInterstitialSlot slot) {
    }

    public void onReceiveAd(AdInterstitialSlot slot) {
    }
}
