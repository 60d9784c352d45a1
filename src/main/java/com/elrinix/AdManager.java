package com.elrinix;

import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Keeps the ad places and puts them over the engine's surface; passes the interstitial calls on
 * to AdInterstitial on the main thread.
 */
public final class AdManager
{
    private static final ArrayList<AdLayout> layouts = new ArrayList<AdLayout>();
    private static RelativeLayout layout;

    private AdManager()
    {
    }

    /**
     * A place added before the activity's layout exists goes in with onCreate.
     */
    public static void add(AdLayout adLayout)
    {
        layouts.add(adLayout);
        if (layout != null)
            layout.addView(adLayout, adLayout.placement);
    }

    protected static void onCreate(RelativeLayout p_layout)
    {
        layout = p_layout;
        for (AdLayout adLayout : layouts)
            layout.addView(adLayout, adLayout.placement);
    }

    /**
     * The ad views need nothing when the activity starts or stops.
     */
    protected static void onStart()
    {
    }

    protected static void onStop()
    {
    }

    protected static void onResume()
    {
        for (AdLayout adLayout : layouts)
            adLayout.onResume();
    }

    protected static void onPause()
    {
        for (AdLayout adLayout : layouts)
            adLayout.onPause();
    }

    /**
     * The places die with the activity; the next one adds its own.
     */
    protected static void onDestroy()
    {
        for (AdLayout adLayout : layouts)
            adLayout.onDestroy();
        layouts.clear();
        layout = null;
    }

    protected static void onInitialize()
    {
        AdInterstitial.onInitialize();
    }

    protected static void onTerminate()
    {
        AdInterstitial.onTerminate();
    }

    public static void addInterstitialAd(final String key, final AdInterstitialListener listener)
    {
        onMainThread(new Runnable()
        {
            public void run()
            {
                AdInterstitial.add(key, listener);
            }
        });
    }

    public static void preloadInterstitialAd(final int id)
    {
        onMainThread(new Runnable()
        {
            public void run()
            {
                AdInterstitial.preload(id);
            }
        });
    }

    public static void showInterstitialAd(final int id)
    {
        onMainThread(new Runnable()
        {
            public void run()
            {
                AdInterstitial.show(id);
            }
        });
    }

    private static void onMainThread(Runnable r)
    {
        if (Engine.isMainThread())
            r.run();
        else
            Engine.postRunnable(r);
    }
}
