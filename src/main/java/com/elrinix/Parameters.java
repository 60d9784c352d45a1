package com.elrinix;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;

import com.elrinix.node.Scene;

/**
 * Default engine parameters.
 * Subclasses override these methods to customize the engine.
 */
public class Parameters {
	/**
	 * Width of the virtual screen.<br>
	 * Drawable area.
	 * @return 320
	 */
	public int getVirtualWidth() {

		return Engine.DISPLAY_WIDTH;
	}

	/**
	 * Height of the virtual screen.<br>
	 * Drawable area.
	 * @return 480
	 */
	public int getVirtualHeight() {

		return Engine.DISPLAY_HEIGHT;
	}

	/**
	 * Orientation of the application.<br> 
	 * @return -1 by default
	 */
	public int getAppOrientation() {
		return Engine.ORIENTATION_NOTSET;
	}

	/**
	 * Determine if the screen size is fixed.<br>
	 * If it is not fixed the virtual screen is scaled to the screen size.
	 * @return false by default
	 */
	public boolean getFixedScreenSize() {

		// RendererCanvas reads this once, in onInitialize. False makes onBlast stretch the buffer
		// over the whole screen. True copies the buffer unscaled to the top-left corner.
		return false;
	}

	/**
	 * Engine mode.
	 * @return 0 by default
	 */
	public int getEngineMode() {
		return Engine.ENGINE_MODE_BALANCED;
	}
	
	/**
	 * Define the renderer technology to be used
	 * @return 0 by default
	 */
	public int getRendererType() {
		return Engine.RENDERER_CANVAS;
	}
	
	/**
	 * Define the color mode to be used
	 * @return 1 by default
	 */
	public int getColorMode() {
		return Engine.COLOR_MODE_HIGH;
	}

	/**
	 * Multiplier applied to the virtual screen.
	 * @return 1 by default
	 */
	public float getMultiplier() {
		return Engine.DEFAULT_MULTIPLIER;
	}

	/**
	 * Display the action counter.
	 * @return false by default
	 */
	public boolean getActionCounterEnabled() {
		return false;
	}

	/**
	 * Rate for the touch listeners.
	 * @return a rate of 1 by default
	 */
	public CycleRate getDefaultActionRate() {
		// A new CycleRate is built on every call, so no instance is shared between callers.
		return new CycleRate(Engine.DEFAULT_ACTION_RATE);
	}

	/**
	 * Display the render counter.
	 * @return false by default
	 */
	public boolean getRenderCounterEnabled() {
		return false;
	}
	
	/**
	 * Rate for the rendering procedure.
	 * @return a rate of 1 by default
	 */
	public CycleRate getDefaultRenderRate() {
		// As with the action rate, each call returns its own CycleRate.
		return new CycleRate(Engine.DEFAULT_RENDER_RATE);
	}

	/**
	 * Delay in milliseconds between each touch event for it to be passed through the
	 * callback function.
	 * @return 16
	 */
	public int getTouchDelay() {
		// With 16 ms between events, about 62 events per second reach the callback (1000 / 16 =
		// 62.5).
		return Engine.DEFAULT_TOUCH_DELAY;
	}

	/**
	 * Determine if backtracking is enabled.
	 * @return true by default
	 */
	public boolean getBacktrackEnable(){
		return true;
	}
	
	/**
	 * Define the root scene.
	 * @return an empty scene by default
	 */
	public Scene getRootScene() {
		// Each call builds a new empty Scene rather than reusing one.
		return new Scene();
	}
	
	/**
	 * Size of the touch event queue.
	 * @return 20 by default
	 */
	public int getMaxTouchQueueLength() {
		// The queue length and the listener limit are separate caps: queued events versus
		// registered listeners.
		return Engine.MAX_TOUCHQUEUE_LENGTH;
	}
	
	/**
	 * Max number of touch listeners.
	 * @return 256 by default
	 */
	public int getMaxTouchListeners() {
		return Engine.MAX_TOUCHLISTENERS;
	}

	/**
	 * Define the default font.<br>
	 * @return Typeface.DEFAULT by default
	 */
	public Typeface getDefaultTypeface() {
		return Typeface.DEFAULT;
	}

	/**
	 * Define the default text color.<br>
	 * @return Color.BLACK by default
	 */
	public int getDefaultTextColor() {
		return Color.BLACK;
	}
	
	/**
	 * Define the default text size.<br>
	 * @return 20 by default
	 */
	public float getDefaultTextSize() {
		return Engine.DEFAULT_TEXT_SIZE;
	}
	
	/**
	 * Define the default sound for the buttons.<br>
	 * @return -1 by default, no sound
	 */
	public int getDefaultButtonSound() {
		return Engine.PACK_NO_ENTRY;
	}
	
	/*
	 * SOUND AND MUSIC
	 */

	/**
	 * SoundPool quality.<br>
	 * @return 100 by default
	 */
	public int getSFXQuality() {
		return Engine.SFX_QUALITY;
	}

	/**
	 * SFX sound stream.<br>
	 */
	public int getSFXStream() {
		// SFX and music both default to STREAM_MUSIC, so a single device stream volume governs
		// both. Override one of them to control them separately.
		return AudioManager.STREAM_MUSIC;
	}
	
	/**
	 * Music sound stream.<br>
	 */
	public int getMusicStream() {
		return AudioManager.STREAM_MUSIC;
	}
	
	/**
	 * Determine if the SFX has been enabled.<br>
	 * @return true by default
	 */
	public boolean getSFXEnabled() {
		return true;
	}

	/**
	 * Determine if the music has been enabled.<br>
	 * @return true by default
	 */
	public boolean getMusicEnabled() {
		return true;
	}
	
	/**
	 * Determine if the music must repeat.<br>
	 * @return true by default
	 */
	public boolean getMusicLooping() {
		return true;
	}
	
	/**
	 * Determine if the vibration has been enabled.<br>
	 * @return true by default
	 */
	public boolean getVibrateEnabled() {
		return true;
	}
	
	/**
	 * Volume for the sound effects.<br>
	 * @return 15 by default
	 */
	public int getSFXVolume() {
		return Engine.SFX_VOLUME;
	}
	
	/**
	 * Volume for the music.<br>
	 * @return 2 by default
	 */
	public int getMusicVolume() {
		return Engine.MUSIC_VOLUME;
	}
	
	/**
	 * Number of channels for the SFX.<br>
	 * @return 3 by default
	 */
	public int getSFXChannels() {
		return Engine.SFX_CHANNELS;
	}
	
	/**
	 * Use the JNI sound implementation if available.<br>
	 * @return false by default
	 */
	public boolean useJNISoundIfAvailable() {
		return false;
	}
	
	/**
	 * Asset soundtrack file name.<br>
	 * @return an empty name by default
	 */
	public String getPackName() {
		return "";
	}
	
	/**
	 * File name extention of the sounds.
	 * @return ".WAV" by default
	 */
	public String getPackExtention() {
		return ".WAV";
	}
	
	/*
	 * OTHERS
	 */

	/**
	 * Determine if the screen backlight must be left on.
	 * @return true by default
	 */
	public boolean getKeepScreenOn() {
		return true;
	}

	/**
	 * Determine if the antialiasing has been enabled.
	 * @return false by default
	 */
	public boolean useAntialiasing() {
		return false;
	}
	
	/*
	 * Amazon Appstore
	 */
	public boolean AMAZON_FORCE_DEBUG() {
		// Off by default, with a null key; a subclass supplies real values by overriding both.
		return false;	
	}
	public String AMAZON_APPKEY() {
		return null;		
	}
	
	/*
	 * MMUSIA
	 */
	public boolean getMMUSIA_Enable() {
		return true;
	}
	
	public String getMMUSIA_Lang() {
		return "en";
	}
	
	public String getMMUSIA_refComplement() {
		return "";
	}

	
	/*
	 * UNITY ADS
	 */
	public boolean UNITYADS_ENABLED() {
		// Unity Ads stays disabled by default, and its ids default to null.
		return false;	
	}
	public boolean UNITYADS_DEBUG() {
		return false;		
	}
	public String UNITYADS_APPID() {
		return null;		
	}
	public String UNITYADS_ZONEID() {
		return null;		
	}
	
	/*
	 * ADWHIRL
	 */
	public boolean getAdWhirl_ENABLED() {
		return false;
	}
	
	/** Contains the JSON description of the current configuration. */
	public String getAdWhirl_DEFAULT_JSON()	{
		// The network id and AdMob key are fetched on every call and inserted as-is between
		// quotes. Override those two getters to change only the ids. With their null defaults,
		// each field holds the text null, because Java string concatenation turns null into that
		// word.
		String jsonSoftwareAd  = "";
		jsonSoftwareAd +=	"{"
				+ "\"extra\":{"
				+ "\"location_on\":1,"
				+ "\"background_color_rgb\":{"
				+ "\"red\":255,"
				+ "\"green\":255,"
				+ "\"blue\":255,"
				+ "\"alpha\":1"
				+ "},"
				+ "\"text_color_rgb\":{"
				+ "\"red\":0,"
				+ "\"green\":0,"
				+ "\"blue\":0,"
				+ "\"alpha\":1"
				+ "},"
				+ "\"cycle_time\":60,"
				+ "\"transition\":0"
				+ "},"
				+ "\"rations\":["
				+ "{"
				+ "\"nid\":\"" + getAdWhirl_ADWHIRL_DEFAULT_NID() + "\","
				+ "\"type\":1,"
				+ "\"nname\":\"admob\","
				+ "\"weight\":100,"
				+ "\"priority\":1,"
				+ "\"key\":\"" + getAdWhirl_ADWHIRL_DEFAULT_ADMOBKEY() + "\""
				+ "}"
				+ "]"
				+ "}";
		
		return jsonSoftwareAd;
	}
	
	/** Kreactive application id. */
	public int getAdWhirl_KREACTIVE_APP_ID() {
		return 0;
	}

	/** Defines the height of the banner in dip. */
	public float getAdWhirl_DIP_HEIGHT() {
		// The value is in density-independent pixels: 52 dip is 104 physical pixels at density
		// 2.0.
		return 52f;
	}

	/** Identifies the ad network configuration */
	public String getAdWhirl_ADWHIRL_DEFAULT_NID() {
		// This feeds the nid field of getAdWhirl_DEFAULT_JSON.
		return null;
	}

	/** AdMob config. */
	public String getAdWhirl_ADWHIRL_DEFAULT_ADMOBKEY() {
		// This feeds the key field of getAdWhirl_DEFAULT_JSON.
		return null;
	}
	
	/* Square ad id */
	public String getAdWhirl_SquareID() {
		return null;
	}
	
	/* Banner ad id */
	public String getAdWhirl_BannerID() {
		return null;
	}
		
	/* Custom market link */
	public String getAdWhirl_LINK_MARKET_CUSTOM() {
		return null;
	}
	
	/** Defines if the testing mode is enabled. */
	public boolean getAdWhirl_ADWHIRL_TESTING_MODE() {
		return false;
	}

	/** Defines if the verbose log mode is enabled. */
	public boolean getAdWhirl_ADWHIRL_VERBOSE_LOG() {
		return false;
	}
	
	/** Defines the AdMob Keywords */
	public String getAdWhirl_GGADS_KEYWORDS() {
		return null;
	}
	
	/** Defines the AdMob AppName */
	public String getAdWhirl_GGADS_APP_NAME() {
		return null;
	}	
	
	/** Defines the AdMob CompanyName */
	public String getAdWhirl_GGADS_COMPANY_NAME() {
		return null;
	}

	/** Defines the AdMob ExpandDirection */
	public String getAdWhirl_GGADS_EXPAND_DIRECTION() {
		return null;
	}
	/** Defines the AdMob ChannelId */
	public String getAdWhirl_GGADS_CHANNEL_ID() {
		return null;
	}

	/** Defines if the testing mode is enabled. */
	public boolean getAdWhirl_GGADS_TESTING() {
		return false;
	}
	
	/* TRACKERS */
	public boolean getTracker_Enable() {
		return false;
	}
	public String getTracker_ApiKey() {
		return null;
	}
	
	/** DEBUG TOOL */
	public boolean getDebugTool_Enable(){
		return false;
	}

	public int getAtlasWidth() {
		// The default atlas is 1024 by 512, both powers of two. At 4 bytes per pixel that is 2
		// MiB.
		return Engine.ATLAS_WIDTH;
	}
	
	public int getAtlasHeight() {
		return Engine.ATLAS_HEIGHT;
	}
	
	/* Admob standard banner size */
	public int getAdMobMediation_BannerHeight() {
		// This is an int, unlike the float getAdWhirl_DIP_HEIGHT, though both default to 52.
		return 52;
	}
	
	/* Admob banner */
	public String getAdMobMediation_BannerID() {
		return null;
	}
	
	/* Admob square */
	public String getAdMobMediation_SquareID() {
		return null;
	}	
}
