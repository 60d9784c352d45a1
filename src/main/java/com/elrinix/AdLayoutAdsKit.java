/*
 * Wraps one ad of the chosen provider. The AdMob mediation case builds an AdView here and sets its
 * nominal size, while the other listed providers get their own AdLayout subclass, whose size is
 * copied and which is nested as the only child. Show, hide, resume, pause and destroy are then
 * passed on to whichever of the two exists. A provider without a case leaves both null, so the
 * place stays empty with a size of 0 x 0.
 */
package com.elrinix;

import android.view.Gravity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The ad place the game creates: it builds the ad of its provider. Banners sit at the bottom
 * centre, over the AdMask strip; the square is placed by its margins.
 */
public final class AdLayoutAdsKit extends AdLayout
{
    /**
     * Set only for ADMOBMEDIATION; provided is set only for the other listed providers, so at most
     * one of the two is non-null.
     */
    private AdView adView;
    private AdLayout provided;

    public AdLayoutAdsKit(AdType p_adType, AdProvider p_provider, String p_unitId)
    {
        super(Engine.getActivity());
        adType = p_adType;
        if (adType != AdType.SQUARE)
        {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        setGravity(Gravity.CENTER);

        switch (p_provider)
        {
            case ADMOBMEDIATION:
                adView = new AdView(getContext());
                if (adType == AdType.SQUARE)
                {
                    theoricalWidth = 300;
                    theoricalHeight = 250;
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                }
                else if (adType == AdType.SMARTBANNER)
                {
                    theoricalWidth = -1;
                    theoricalHeight = -1;
                    adView.setAdSize(AdSize.SMART_BANNER);
                }
                else
                {
                    theoricalWidth = 320;
                    theoricalHeight = 50;
                    adView.setAdSize(AdSize.BANNER);
                }
                adView.setAdUnitId(p_unitId);
                // -2 is WRAP_CONTENT, so the layout takes the ad's own size.
                addView(adView, new LayoutParams(-2, -2));
                break;
            case AUTOPROMO:
                provided = new AdLayoutNoAds(getContext(), adType, p_unitId);
                break;
            case MOPUB:
                provided = new AdLayoutMoPub(getContext(), adType, p_unitId);
                break;
            case AMAZON:
                provided = new AdLayoutAmazon(getContext(), adType, p_unitId);
                break;
            default:
                break;
        }
        // Copying the nested place's nominal size makes this place report the size of the ad it
        // holds.
        if (provided != null)
        {
            theoricalWidth = provided.theoricalWidth;
            theoricalHeight = provided.theoricalHeight;
            addView(provided, new LayoutParams(-2, -2));
        }
    }

    /**
     * A new ad is asked for each time the place is shown.
     */
    @Override
    protected void onShowCallback()
    {
        super.onShowCallback();
        if (adView != null)
            adView.loadAd(new AdRequest.Builder().build());
        if (provided != null)
            provided.onShowCallback();
    }

    @Override
    protected void onHideCallback()
    {
        // The AdView gets no call on hide; it is hidden together with this layout.
        super.onHideCallback();
        if (provided != null)
            provided.onHideCallback();
    }

    @Override
    public void onResume()
    {
        if (adView != null)
            adView.resume();
        if (provided != null)
            provided.onResume();
    }

    @Override
    public void onPause()
    {
        if (adView != null)
            adView.pause();
        if (provided != null)
            provided.onPause();
    }

    @Override
    public void onDestroy()
    {
        // After destroy the place is not used again, because AdManager.onDestroy clears its list
        // right after calling this.
        if (adView != null)
            adView.destroy();
        if (provided != null)
            provided.onDestroy();
    }
}
