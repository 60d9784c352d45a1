package com.elrinix;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * One ad place over the game's surface. show and hide may be called from any thread: they go
 * through the engine's handler, and the callbacks run on the main thread.
 */
public class AdLayout extends LinearLayout
{
    protected AdType adType;
    /**
     * Nominal size in dp; -1 marks a size taken from the screen.
     */
    protected int theoricalWidth, theoricalHeight;
    protected boolean visible;
    /**
     * Its place in the engine's RelativeLayout.
     */
    protected final RelativeLayout.LayoutParams placement = new RelativeLayout.LayoutParams(-2, -2);

    public AdLayout(Context p_context)
    {
        super(p_context);
        visible = false;
        setVisibility(GONE);
    }

    public void addRule(int verb)
    {
        placement.addRule(verb);
    }

    public void setMarginLeft(int margin)
    {
        placement.leftMargin = margin;
    }

    public void setMarginTop(int margin)
    {
        placement.topMargin = margin;
    }

    public void show()
    {
        Engine.getHandler().showAds(this);
    }

    public void hide()
    {
        Engine.getHandler().hideAds(this);
    }

    protected void onShowCallback()
    {
        visible = true;
        setVisibility(VISIBLE);
    }

    protected void onHideCallback()
    {
        visible = false;
        setVisibility(GONE);
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onDestroy()
    {
    }
}
