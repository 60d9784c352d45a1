/*
 * Shows a bundled promotional image in place of a network ad; tapping it opens a fixed web page
 * and records a tracking event. The drawable is looked up by name, the square image for SQUARE and
 * the banner image otherwise, and a missing drawable fails construction. getTrackPage builds the
 * event suffix from the type and label.
 */
package com.elrinix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class AdLayoutNoAds extends AdLayout
{
    private LinearLayout.LayoutParams       mParams;
    private AdType                          mType;
    private String                          mBannerId;
                                    
    public AdLayoutNoAds(Context p_context, AdType p_adType, String p_adLabel)
    {
        super(p_context);

        ImageView   myImageView = new ImageView(p_context);
        
        mParams = new LinearLayout.LayoutParams(-2, -2);
        mBannerId = p_adLabel;
        mType = p_adType;

        int rcId;
        // BANNER and any other value fall through to the 320x50 banner image.
        if (mType == AdType.SQUARE)
        {
            theoricalWidth = 300;
            theoricalHeight = 250;
            
            rcId = Engine.getRDrawable("autopromo_square");
        }
        else if (mType == AdType.SMARTBANNER)
        {
            theoricalWidth = -1;
            theoricalHeight = -1;
            
            rcId = Engine.getRDrawable("autopromo_banner");
        }
        else
        {
            theoricalWidth = 320;
            theoricalHeight = 50;

            rcId = Engine.getRDrawable("autopromo_banner");
        }

        // An id of 0 is treated as not found.
        if (rcId == 0)
            throw new RuntimeException("'RES\\DRAWABLE\\AUTOPROMO.PNG' NOT FOUND");
        
        myImageView.setImageResource(rcId);
        myImageView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View p_v)
            {
                // If no activity can open the page, the exception is swallowed and no event is
                // tracked, since tracking follows startActivity.
                try
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/autopromo"));
                    getContext().startActivity(browserIntent);
                    
                    // The suffix starts with an underscore, so BANNER with label "top" gives
                    // "autopromo__banner_top".
                    Engine.getTracker().track("autopromo_" + getTrackPage());
                }
                catch (Exception e)
                {
                }
            }
        });
        
        setGravity(Gravity.CENTER);
        addView(myImageView, mParams);
    }
    
    private String getTrackPage()
    {
        String result = "";
        
        switch (mType)
        {
            case BANNER:
                result += "_banner";
                break;
            case SQUARE:
                result += "_square";
                break;
            case SMARTBANNER:
                result += "_smartbanner";
                break;
            default:
                result += "_unspecified";
                break;
        }
        
        result += mBannerId == null ? "" : "_" + mBannerId;
        
        return result;
    }

}
