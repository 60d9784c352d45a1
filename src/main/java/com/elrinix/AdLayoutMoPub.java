/*
 * Hosts one MoPub banner view for every ad type and uses the label passed to the constructor as
 * its ad unit id. The view is created and attached in the constructor. onShowCallback and onResume
 * call rotateAds, which detaches, reloads and reattaches the view through loadAds and, when
 * rotateTime is nonzero, reposts itself on the Engine handler. onPause and onDestroy cancel the
 * pending runnable and remove the view, and onDestroy also destroys the MoPub view.
 */
package com.elrinix;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubView;

final class AdLayoutMoPub extends AdLayout
{
    private MoPubView                   adView;

    private LinearLayout.LayoutParams   params;

    /**
     * Delay in milliseconds between reloads; it stays zero here, so each rotateAds call loads
     * once.
     */
    private long                        rotateTime;
    private Runnable                    pending;
    private String                      adBannerId;

    public AdLayoutMoPub(Context p_context, AdType p_adType, String p_adLabel)
    {
        super(p_context);
        
        setBackgroundColor(0x00000000);

        if (p_adType == AdType.SMARTBANNER)
        {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        rotateTime = 0;

        adType = p_adType;
        adBannerId = p_adLabel;

        // All three types build the same MoPubView with the same ad unit, wrapped in WRAP_CONTENT
        // params; only the stored size differs: 320x50, 300x250, or -1 for smart banners.
        if (adType == AdType.BANNER)
        {
            theoricalWidth = 320;
            theoricalHeight = 50;
            params = new LinearLayout.LayoutParams(-2, -2);
            adView = new MoPubView((Activity) getContext());
            adView.setAdUnitId(adBannerId);
        }
        else if (adType == AdType.SQUARE)
        {
            theoricalWidth = 300;
            theoricalHeight = 250;
            params = new LinearLayout.LayoutParams(-2, -2);
            adView = new MoPubView((Activity) getContext());
            adView.setAdUnitId(adBannerId);
        }
        else if (adType == AdType.SMARTBANNER)
        {
            theoricalWidth = -1;
            theoricalHeight = -1;
            params = new LinearLayout.LayoutParams(-2, -2);
            adView = new MoPubView((Activity) getContext());
            adView.setAdUnitId(adBannerId);
        }

        if (adView != null)
        {
            adView.setVisibility(View.VISIBLE);
            Engine.setLayerTypeSofware(adView);
            addView(adView, params);
        }
    }

    private void cancelPendingRequest()
    {
        if (pending != null)
        {
            Engine.getHandler().removeCallbacks(pending);
            pending = null;
        }
    }

    private void deleteAllView()
    {
        cancelPendingRequest();

        if (adView != null)
            removeAllViews();
    }

    private void loadAds()
    {
        // visible comes from the base class, so nothing loads while the view is hidden.
        if (adView != null && visible)
        {
            deleteAllView();
            adView.loadAd();
            Engine.setLayerTypeSofware(adView);
            addView(adView, params);
        }
    }

    @Override
    public void onDestroy()
    {
        // adView is non-null here for each AdType value, because every constructor branch creates
        // one.
        deleteAllView();
        adView.destroy();
    }

    @Override
    public void onPause()
    {
        deleteAllView();
    }

    @Override
    public void onResume()
    {
        rotateAds();
    }

    @Override
    protected void onShowCallback()
    {
        super.onShowCallback();
        rotateAds();
    }

    private void rotateAds()
    {
        cancelPendingRequest();

        // Both branches load; only a nonzero rotateTime posts a runnable that calls rotateAds
        // again, and an exception inside that call stops the chain.
        if (rotateTime == 0)
        {
            loadAds();
        }
        else
        {
            loadAds();

            pending = new Runnable()
            {
                public void run()
                {
                    try
                    {
                        rotateAds();
                    }
                    catch (Exception e)
                    {
                    }
                }
            };

            Engine.getHandler().postDelayed(pending, rotateTime);
        }
    }
}
