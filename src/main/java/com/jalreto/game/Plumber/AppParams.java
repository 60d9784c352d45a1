package com.jalreto.game.Plumber;

import android.graphics.Typeface;

import com.elrinix.Android;
import com.elrinix.CycleRate;
import com.elrinix.Engine;
import com.elrinix.Parameters;
import com.elrinix.node.Scene;

public final class AppParams extends Parameters {

    public boolean getTracker_Enable() {
        return true;
    }

    public String getTracker_ApiKey() {
        return "YOUR_TRACKER_API_KEY";
    }
	
	public boolean getVibrateEnabled(){
		return false;	
	}
 	
	/**
	 * Only SDK versions above 1.6 get the OpenGL renderer and the default render rate. Older ones
	 * get the canvas renderer and the slow rate.
	 */
	public int getRendererType() {
    	if ( Engine.getAndroidSDKVersion() > Android.SDK_1_6)
    		return Engine.RENDERER_OPENGL;
    	return Engine.RENDERER_CANVAS;
	}
	
	public CycleRate getDefaultRenderRate(){
		if ( Engine.getAndroidSDKVersion() > Android.SDK_1_6)
			return super.getDefaultRenderRate();
		return new CycleRate(CycleRate.SLOW);
	}
	
    // Multiplier is a float that can be used as a ratio.
    public float getMultiplier() {
        // 1.5 matches the hd virtual width against the normal one: 480 / 320 = 1.5.
        return App.hd() ? 1.5f : 1;
    }

    // System orientation preference. See ActivityInfo.SCREEN_ORIENTATION_*
    // constants.
    public int getAppOrientation() {
        // Below API 14 the orientation is left as it is; from 14 up it follows the sensor in
        // portrait.
        return Engine.getAndroidSDKVersion() < Android.SDK_4_0 ? Engine.ORIENTATION_NOTSET : Engine.ORIENTATION_PORTRAIT_SENSOR;
    }

    public String getPackName() {
        // "HD" on hd screens, an empty name otherwise.
        return App.hd() ? "HD" : "";
    }

    // Virtual screen size.
    public int getVirtualHeight() {
        return App.hd() ? 720 : 480;
    }

    public int getVirtualWidth() {
        return App.hd() ? 480 : 320;
    }

    // Defaults size and typeface for text.
    public float getDefaultTextSize() {
        return 40.0f;
    }

    public Typeface getDefaultTypeface() {
        // Greek graphics use the system default typeface. Every other language loads foo.ttf from
        // assets again on each call.
        return "el".equals(Engine.getResString(R.string.gfxlang)) ?
            Typeface.DEFAULT :
                Typeface.createFromAsset(Engine.getApplication().getAssets(), "foo.ttf");
    }

    // Textures atlas size.
    public int getAtlasWidth() {
        return 512;
    }

    public int getAtlasHeight() {
        return 1024;
    }

    // Debug tool panel control.
    public boolean getDebugTool_Enable() {
        return false;
    }

    public boolean getAdWhirl_ENABLED() {
        return false;
    }

    public boolean getAdWhirl_ADWHIRL_VERBOSE_LOG() {
        return false;
    }

    public String getAdWhirl_BannerID() {
        return "YOUR_ADWHIRL_BANNER_ID";
    }

    public String getAdWhirl_SquareID() {
        return "YOUR_ADWHIRL_SQUARE_ID";
    }

    public String getAdWhirl_ADWHIRL_DEFAULT_ADMOBKEY() {
        return "YOUR_ADWHIRL_DEFAULT_ADMOB_KEY";
    }

    public String getAdWhirl_ADWHIRL_DEFAULT_NID() {
        return "YOUR_ADWHIRL_DEFAULT_NID";
    }

    public String getAdMobMediation_BannerID() {
        return "YOUR_ADMOB_MEDIATION_BANNER_ID";
    }

    public String getAdMobMediation_SquareID() {
        return "YOUR_ADMOB_MEDIATION_SQUARE_ID";
    }

    public String AMAZON_APPKEY() {
        return "YOUR_AMAZON_APP_KEY";
    }

    public boolean AMAZON_FORCE_DEBUG() {
        return false;
    }

    public Scene getRootScene() {
        // Returns a new SceneMenu, not the shared App.sceneMenu instance.
        return new SceneMenu();
    }

}
