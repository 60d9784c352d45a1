/*
 * Builds a view that hosts one Amazon ad view, sizing it from the ad type and, for smart banners,
 * from screen orientation and tablet status. The constructor registers the app key once per
 * process through EnsureLoading, then creates and adds the ad view, with a "Sponsored Links"
 * header above it for squares. onShowCallback and onResume go through rotateAds, which reloads via
 * loadAds and, when rotateTime is nonzero, reposts itself on the Engine handler. onPause and
 * onDestroy cancel that pending runnable and remove the child views, and the location and birthday
 * fields are only stored and returned here.
 */
package com.elrinix;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.elrinix.utils.TextUtils;

import java.util.Date;

final class AdLayoutAmazon extends AdLayout
{
    /**
     * Static state shared by every instance; adLoaded makes EnsureLoading configure the SDK only
     * once.
     */
    private static String                       adBannerId = null;
    private static boolean                      adDebug    = false;
    private static boolean                      adLoaded   = false;
    
    private com.amazon.device.ads.AdLayout      adView;
    private TextView                            adLink;

    private LinearLayout.LayoutParams           params;
    private LinearLayout.LayoutParams           adLink_params;

    /**
     * Delay passed to postDelayed, in milliseconds; zero means each rotateAds call loads once and
     * schedules nothing, and the constructor sets it to zero.
     */
    private long                                rotateTime;
    /**
     * The runnable currently posted on the Engine handler, kept so cancelPendingRequest can remove
     * exactly that one.
     */
    private Runnable                            pending;

    private Location                            location;
    private Date                                birthday;

    public AdLayoutAmazon(Context p_context, AdType p_adType, String p_adLabel)
    {
        super(p_context);

        // Runs before any Amazon AdLayout is built so the app key is already set; it throws if the
        // key is missing.
        EnsureLoading();

        // Smart banners dock to the bottom centre of a RelativeLayout parent; other types centre
        // their children at the top.
        if (p_adType == AdType.SMARTBANNER)
        {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        else
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        setOrientation(VERTICAL);

        rotateTime = 0;

        adType = p_adType;

        if (adType == AdType.BANNER)
        {
            theoricalWidth = -1;
            theoricalHeight = 50;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            params = new LinearLayout.LayoutParams(-1, -2);
        }
        else if (adType == AdType.SQUARE)
        {
            theoricalWidth = 300;
            // The height is the 250 ad plus the 20 dp header that createAdLink adds for squares.
            theoricalHeight = 270;
            params = new LinearLayout.LayoutParams(-2, -2);
            adView = new com.amazon.device.ads.AdLayout((Activity) getContext(), AdSize.SIZE_300x250);
        }
        else if (adType == AdType.SMARTBANNER)
        {
            theoricalWidth = -1;
            theoricalHeight = -1;
            params = new LinearLayout.LayoutParams(-1, -2);
            // In landscape, tablets get a 728x90 ad at 90 dp and phones a 320x50 ad at 50 dp; in
            // portrait the view stays full width and SIZE_AUTO picks the size.
            if (Engine.getScreenWidth() > Engine.getScreenHeight())
            {
                if (Engine.isTablet() || Engine.isBigTablet())
                {
                    params = new LinearLayout.LayoutParams(-2, (int) Engine.dpi(90));
                    adView = new com.amazon.device.ads.AdLayout((Activity) getContext(), AdSize.SIZE_728x90);
                }
                else
                {
                    params = new LinearLayout.LayoutParams(-2, (int) Engine.dpi(50));
                    adView = new com.amazon.device.ads.AdLayout((Activity) getContext(), AdSize.SIZE_320x50);
                }
            }
            else
            {
                adView = new com.amazon.device.ads.AdLayout((Activity) getContext(), AdSize.SIZE_AUTO);
            }
        }

        if (adView != null)
        {
            adView.setVisibility(View.VISIBLE);
            Engine.setLayerTypeSofware(adView);

            // adLink is created only here, so loadAds can re-add it only for squares, where
            // useHeader is true.
            if (useHeader())
            {
                createAdLink();
                addView(adLink, adLink_params);
                setBackgroundColor(0xFF000000);
            }
            else
            {
                setBackgroundColor(AdMask.getColor());
            }

            addView(adView, params);
        }
    }

    private void rotateAds()
    {
        cancelPendingRequest();

        // Both branches load; only a nonzero rotateTime schedules the next call.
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
                    // An exception here ends the rotation, because the repost happens only after
                    // loadAds returns.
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

    private void cancelPendingRequest()
    {
        if (pending != null)
        {
            Engine.getHandler().removeCallbacks(pending);
            pending = null;
        }
    }

    private void createAdLink()
    {
        adLink = new TextView(getContext());
        adLink.setText("Sponsored Links");
        adLink.setGravity(Gravity.CENTER);
        adLink.setTextColor(0xFFB0B0B0);
        adLink.setBackgroundColor(0xFF0E0E0E);

        adLink_params = new LinearLayout.LayoutParams(0, 0);
        // For example, with theoricalWidth 300 and density 2.0 the header is 600 px wide and 40 px
        // high; a width of zero or less makes it fill the parent.
        if (theoricalWidth <= 0)
            adLink_params.width = -1;
        else
            adLink_params.width = (int) (theoricalWidth * Engine.getScreenDensity());

        adLink_params.height = (int) (20 * Engine.getScreenDensity());
    }

    private void deleteAllView()
    {
        // Cancelling the timer here means pausing also stops any rotation.
        cancelPendingRequest();

        if (adView != null)
            removeAllViews();
    }

    private void loadAds()
    {
        // visible comes from the base class; nothing loads while the view is hidden or when no ad
        // view exists.
        if (adView != null && visible)
        {
            // Children are removed and re-added around each load, with the header first so it
            // stays above the ad.
            deleteAllView();
            adView.loadAd();
            Engine.setLayerTypeSofware(adView);
            if (useHeader())
            {
                addView(adLink, adLink_params);
                setBackgroundColor(0xFF000000);
            }
            else
            {
                setBackgroundColor(AdMask.getColor());
            }

            addView(adView, params);
        }
    }
    
    private boolean useHeader()
    {
        return (adType == AdType.SQUARE);
    }

    public static void EnsureLoading()
    {
        // The RuntimeException is thrown before adLoaded is set, so a later call tries again.
        // Debug mode, on when the app is debuggable or forced, turns on both SDK logging and test
        // ads.
        if (adLoaded == false)
        {
            adBannerId = Engine.getParameters().AMAZON_APPKEY();
            if (TextUtils.isNullOrEmpty(adBannerId))
                throw new RuntimeException("AMAZON_APPKEY NOT DEFINED");
         
            adDebug = Engine.isDebuggable || Engine.getParameters().AMAZON_FORCE_DEBUG();
            
            AdRegistration.enableLogging(adDebug);
            AdRegistration.enableTesting(adDebug);
            AdRegistration.setAppKey(adBannerId);
            adLoaded = true;
        }
    }

    public Date getRequestBirthday()
    {
        return birthday;
    }

    public Location getRequestLocation()
    {
        return location;
    }

    @Override
    public void onDestroy()
    {
        deleteAllView();
        // BANNER type never creates an ad view
        if (adView != null)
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
        // The base callback runs first, then loading starts.
        super.onShowCallback();
        rotateAds();
    }

    public void setRequestBirthday(Date p_birthday)
    {
        this.birthday = p_birthday;
    }

    public void setRequestLocation(Location p_location)
    {
        this.location = p_location;
    }
}
