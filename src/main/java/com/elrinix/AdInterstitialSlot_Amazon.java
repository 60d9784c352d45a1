/*
 * Wraps an Amazon interstitial in the same load-then-show cycle as the AdMob slot and sends its
 * callbacks to the optional listener. AdLayoutAmazon.EnsureLoading is called before the ad object
 * is built. onAdLoaded sets loaded. show needs loaded and not visible, and only onAdDismissed
 * clears visible. Expand and collapse events are ignored. Below the version gate no ad object
 * exists, so load and show do nothing.
 */
package com.elrinix;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;

final class AdInterstitialSlot_Amazon extends AdInterstitialSlot {
    protected String[] keywords;
    /**
     * The slot id as a decimal string; for example, id 3 gives "3".
     */
    protected String index;
    protected String adUnit;
    /**
     * Set true only by onAdLoaded; cleared by load, a failed load and show.
     */
    protected boolean loaded;
    protected boolean visible;
    /**
     * Null when canUse is false; every call on it is behind that check.
     */
    protected InterstitialAd ads;
    // ads are only used on API level 9 and above
    private boolean canUse = Engine.getAndroidSDKVersion() >= Android.SDK_2_3;
    private AdInterstitialListener listener;

    public AdInterstitialSlot_Amazon(String adUnit, int id, AdInterstitialListener listener) {
        super(adUnit, id, listener);

        this.listener = listener;
        index = id + "";
        this.adUnit = adUnit;
        loaded = false;
        visible = false;
        if (canUse) {
            // Called before the InterstitialAd is built, and only on devices that pass the version
            // gate.
            AdLayoutAmazon.EnsureLoading();
            ads = new InterstitialAd(Engine.activity);
            ads.setListener(new AdListener() {
                @Override
                public void onAdCollapsed(Ad ad) {
                }

                @Override
                public void onAdDismissed(Ad ad) {
                    Log.e("==============", "close");
                    // The only place visible is cleared, so if this event never arrives, show
                    // stays blocked for this slot.
                    visible = false;
                    if (AdInterstitialSlot_Amazon.this.listener != null) {
                        AdInterstitialSlot_Amazon.this.listener.onDismissScreen(AdInterstitialSlot_Amazon.this);
                    }
                }

                @Override
                public void onAdExpanded(Ad ad) {
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError error) {
                    // visible is left unchanged; only the pending load is marked as not ready.
                    loaded = false;
                    if (AdInterstitialSlot_Amazon.this.listener != null) {
                        AdInterstitialSlot_Amazon.this.listener.onFailedToReceiveAd(AdInterstitialSlot_Amazon.this);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    loaded = true;
                    if (AdInterstitialSlot_Amazon.this.listener != null) {
                        AdInterstitialSlot_Amazon.this.listener.onReceiveAd(AdInterstitialSlot_Amazon.this);
                    }
                }
            });
        }
    }


    @Override
    public void load() {
        // Reset before the request so an ad shown earlier cannot be shown again before this one
        // loads.
        loaded = false;
        if (canUse) {
            ads.loadAd();
        }
    }

    @Override
    public void show() {
        // visible is set before showAd, so further calls do nothing until onAdDismissed. An ad
        // shows once, so the next show waits for a new load.
        if (!visible && loaded) {
            visible = true;
            loaded = false;
            if (canUse)
                ads.showAd();
        }
    }
}
