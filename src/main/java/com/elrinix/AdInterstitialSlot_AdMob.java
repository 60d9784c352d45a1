/*
 * Wraps a Google Mobile Ads interstitial for one ad unit and passes its callbacks on to the
 * optional listener. Two flags track its state. load asks for an ad, and onAdLoaded then sets
 * loaded. show displays the ad only when it is loaded and not already on screen. The open, close
 * and leave-app callbacks keep visible in step. On devices below the version gate no ad object is
 * made, so load and show do nothing.
 */
package com.elrinix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class AdInterstitialSlot_AdMob extends AdInterstitialSlot {
    // ads are only used on API level 9 and above
    private boolean canUse = Engine.getAndroidSDKVersion() >= Android.SDK_2_3;
    private AdInterstitialListener listener;
    /**
     * Set true only by onAdLoaded; cleared by load, a failed load and show.
     */
    private boolean loaded;
    private boolean visible;
    /**
     * Stays null when canUse is false, so every use of it is behind that check.
     */
    private InterstitialAd ads;

    public AdInterstitialSlot_AdMob(String key, int id, AdInterstitialListener listener) {
        super(key, id, listener);

        this.listener = listener;
        loaded = false;
        visible = false;
        if (canUse) {
            ads = new InterstitialAd(Engine.activity);
            ads.setAdUnitId(key);
            ads.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Clearing visible here is what lets show work again once a new ad has loaded.
                    visible = false;
                    if (AdInterstitialSlot_AdMob.this.listener != null)
                        AdInterstitialSlot_AdMob.this.listener
                                .onDismissScreen(AdInterstitialSlot_AdMob.this);
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    // A failure leaves visible as it was; only loaded is cleared.
                    loaded = false;
                    if (AdInterstitialSlot_AdMob.this.listener != null)
                        AdInterstitialSlot_AdMob.this.listener
                                .onFailedToReceiveAd(AdInterstitialSlot_AdMob.this);
                }

                @Override
                public void onAdLeftApplication() {
                    visible = false;
                    if (AdInterstitialSlot_AdMob.this.listener != null)
                        AdInterstitialSlot_AdMob.this.listener
                                .onLeaveApplication(AdInterstitialSlot_AdMob.this);
                }

                @Override
                public void onAdLoaded() {
                    loaded = true;
                    if (AdInterstitialSlot_AdMob.this.listener != null)
                        AdInterstitialSlot_AdMob.this.listener
                                .onReceiveAd(AdInterstitialSlot_AdMob.this);
                }

                @Override
                public void onAdOpened() {
                    // This also sets visible, which show has already done, so the flag stays true
                    // if the SDK opens the ad by itself.
                    visible = true;
                    if (AdInterstitialSlot_AdMob.this.listener != null)
                        AdInterstitialSlot_AdMob.this.listener
                                .onPresentScreen(AdInterstitialSlot_AdMob.this);
                }
            });
        }
    }

    @Override
    public void load() {
        // Cleared before the request so show is refused until this request's onAdLoaded arrives,
        // not a stale earlier one.
        loaded = false;
        if (canUse)
            ads.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show() {
        // visible is set before showing, so repeated calls do nothing until the ad is closed or
        // the user leaves the app. An ad shows once, so the next show waits for a new load.
        if (!visible && loaded) {
            visible = true;
            loaded = false;
            if (canUse)
                ads.show();
        }
    }
}
