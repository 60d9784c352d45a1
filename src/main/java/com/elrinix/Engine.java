/*
 * Static engine core for an Android game: it holds process-wide state and routes platform
 * callbacks into a scene, a renderer and worker loops. onApplicationCreate must run first: it
 * reads package info, parameters and saved preferences, and picks a feature wrapper by SDK level.
 * onActivityCreate then builds the surface view and layout, the sound pool and the renderer, and
 * creates the thread objects. Surface callbacks on the UI thread raise bits in render_flags, which
 * the engine loop consumes. In temporal mode one loop steps, draws and dispatches touches; in
 * balanced mode an action loop and a render loop alternate through two monitors, and Quit ends
 * whichever is running.
 */
package com.elrinix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elrinix.arrays.Queue;
import com.elrinix.counters.FPSCounter;
import com.elrinix.features.FeatureWrapper;
import com.elrinix.features.FeatureWrapper01;
import com.elrinix.features.FeatureWrapper04;
import com.elrinix.features.FeatureWrapper05;
import com.elrinix.features.FeatureWrapper11;
import com.elrinix.features.FeatureWrapper18;
import com.elrinix.features.FeatureWrapper19;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Scene;
import com.elrinix.tracker.GoogleAnalytics;
import com.elrinix.utils.ArrayUtils;
import com.elrinix.utils.ViewUtils;
import com.jalreto.mmusia.MMUSIA;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Holds only static members; the private constructor throws, so no instance can be made and every
 * caller goes through the class.
 */
public final class Engine {

    /**
     * Message codes for handleMessage are 65536, 69632 (65536 + 4096) and 131072, so no two are
     * equal and each is matched with ==.
     */
    protected final static int EVENT_SHOW_ADS = (1 << 16);
    protected final static int EVENT_HIDE_ADS = (1 << 16) + (1 << 12);
    protected final static int EVENT_CALL = (1 << 17);

    public static final boolean DISPLAY_KEEPSCREENON = true;
    public static final int DISPLAY_WIDTH = 320;
    public static final int DISPLAY_HEIGHT = 480;
    public static final boolean DEFAULT_FIXED_SCREEN_SIZE = false;
    public static final int ATLAS_WIDTH = 1024;
    public static final int ATLAS_HEIGHT = 512;
    public static final int ENGINE_MODE_BALANCED = 0;
    public static final int ENGINE_MODE_TEMPORAL = 1;
    public static final int COLOR_MODE_LOW = 0;
    public static final int COLOR_MODE_HIGH = 1;
    public static final int DEFAULT_RENDER_RATE = 1;
    public static final int DEFAULT_ACTION_RATE = 1;
    public final static float DEFAULT_MULTIPLIER  = 1.0f;
    public static final int RENDERER_CANVAS = 0;
    public static final int RENDERER_OPENGL = 1;
    public static final int MAX_TOUCHQUEUE_LENGTH = 20;
    public static final int DEFAULT_TOUCH_DELAY = 16;
    public static final int MAX_TOUCHLISTENERS = 256;
    public static final int DEFAULT_TEXT_COLOR = 0xFF000000;
    public static final float DEFAULT_TEXT_SIZE = 20.0f;
    public static final boolean COUNTER_RENDER_ENABLED = false;
    public static final boolean COUNTER_ACTION_ENABLED = false;
    public static final boolean MUSIC_ENABLED = true;
    public static final boolean MUSIC_LOOPING = true;
    public static final int MUSIC_STREAM = AudioManager.STREAM_MUSIC;
    public static final int MUSIC_VOLUME = 2;
    public static final boolean SFX_ENABLED = true;
    public static final int SFX_CHANNELS = 3;
    public static final int SFX_STREAM = AudioManager.STREAM_MUSIC;
    public static final int SFX_VOLUME = 15;
    public static final int SFX_QUALITY = 100;
    public static final boolean VIBRATE_ENABLED = true;
    public static final String PACK_NAME = "";
    public static final int PACK_NO_ENTRY = -1;
    public static final int PIXEL_FORMAT_888 = 1;
    public static final int PIXEL_FORMAT_565 = 2;
    public static final String PREF_FIRST_USE = "PrefFirstUse";
    public static final String PREF_MUS_ENABLED = "PrefMusEnabled";
    public static final String PREF_MUS_VOLUME = "PrefMusVolume";
    public static final String PREF_SFX_ENABLED = "PrefSfxEnabled";
    public static final String PREF_SFX_VOLUME = "PrefSfxVolume";
    public static final String PREF_VIB_ENABLED = "PrefVibEnabled";
    public static boolean rendererAntialiasing = false;

    public static final int ORIENTATION_NOTSET = -1;
    public static final int ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    public static final int ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static final int ORIENTATION_SENSOR = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    public static final int ORIENTATION_LANDSCAPE_SENSOR = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static final int ORIENTATION_PORTRAIT_SENSOR = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    public static final int ORIENTATION_PORTRAIT_REVERSE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    public static final int ORIENTATION_LANDSCAPE_REVERSE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

    protected static int forceReload = -1;

    protected static Activity activity;
    protected static Application application;
    protected static RelativeLayout layout;
    protected static Parameters parameters;
    protected static Pack pack;
    protected static Pack packDefault;
    protected static WindowManager windowManager;
    protected static SoundPoolIf soundPool;
    protected static AudioManager audioManager;
    protected static SensorManager sensorManager;
    protected static Vibrator vibrator;
    protected static SurfaceView surfaceView;
    protected static SurfaceHolder surfaceHolder;
    protected static Renderer renderer;
    /**
     * Counts completed action steps; both loop styles add one per step, and steps taken while
     * paused or before the surface is ready are not counted.
     */
    protected static long tick;
    /**
     * Milliseconds between the last two temporal frames; it is assigned only in onTemporalThread.
     */
    protected static long frameTime;
    protected static Scene scene;
    protected static int screenWidth;
    protected static int screenHeight;
    protected static int virtualWidth;
    protected static int virtualHeight;
    protected static float divRatioX;
    protected static float divRatioY;
    protected static float mulRatioX;
    protected static float mulRatioY;
    protected static float screenDensity;
    /**
     * setSFXVolume keeps this in 0..15, but the volume keys overwrite it with the raw stream
     * volume read from the AudioManager.
     */
    protected static int sfxVolume;
    protected static boolean sfxEnabled;
    protected static float musicVolume;
    protected static boolean musicEnabled;
    protected static boolean vibrateEnabled;
    protected static DebugToolReceiver debugToolReceiver;
    protected static ErrorReporter reporter;
    protected static int colorMode;
    protected static boolean isDebuggable;
    protected static Typeface typeface;
    protected static float textSize;
    protected static SharedPreferences preferences;
    protected static String hash;
    protected static int engineMode;
    protected static boolean actionLoop;
    protected static boolean renderLoop;
    protected static boolean rendering;
    protected static boolean paused;
    protected static String packageName;
    /**
     * One byte per key code 0..255: (byte) 255 marks a key held down and 0 a released one;
     * allocated in onActivityCreate.
     */
    protected static byte[] keys;
    protected static FPSCounter renderCounter;
    protected static FPSCounter actionCounter;
    protected static float multiplier;
    protected static MessageHandler handler;
    protected static int rendererType;
    protected static String sourceDir;
    protected static int pixelFormat;
    protected static CycleRate renderRate;
    protected static CycleRate actionRate;
    protected static boolean firstUse;
    /**
     * Number of filled slots at the front of touchListeners; processTouchEvents resets it to 0
     * after each dispatch, so listeners must register again on every action step.
     */
    protected static int totalListeners;
    protected static Queue<TouchEvent> touchQueue;
    protected static int touchDelay;
    protected static ITouchable[] touchListeners;
    protected static MarketWrapper marketWrapper;
    protected static boolean isAmazon;
    protected static String metaMarket;
    protected static boolean metaiDTGV;
    protected static boolean metaNoFullScreen;
    /**
     * Monitors created by the action thread and the render thread when each starts; each thread
     * notifies its own monitor when a step ends, and the other thread waits on it.
     */
    protected static Object actionSync;
    protected static Object renderSync;
    /**
     * Bits FLAG_RENDERER_* and FLAG_SURFACE_* are raised by UI-thread surface callbacks and by
     * Quit, and cleared by the engine loop; every write goes through a class-synchronized method.
     */
    protected static int render_flags;
    /**
     * A separate bitset in which only FLAG_ACTION_QUIT is used, so its value 0x01 never collides
     * with FLAG_RENDERER_INIT in render_flags.
     */
    protected static int action_flags;
    protected final static int FLAG_RENDERER_INIT = 0x01;
    protected final static int FLAG_RENDERER_FREE = 0x02;
    protected final static int FLAG_SURFACE_INIT = 0x04;
    protected final static int FLAG_SURFACE_READY = 0x08;
    protected final static int FLAG_SURFACE_FREE = 0x10;
    protected final static int FLAG_QUIT = 0x20;
    protected final static int FLAG_ACTION_QUIT = 0x01;
    /**
     * elapsedRealtime of the last temporal frame, used as the base for frameTime.
     */
    protected static long lastFrameTime;
    /**
     * Caps each wait of the action/render handshake at 3000 ms, so a thread whose partner does not
     * notify still resumes.
     */
    private static final long WAIT_TIMEOUT = 3000L;
    protected static ThreadTemporal temporalThread;
    protected static ThreadRender renderThread;
    protected static ThreadAction actionThread;
    protected static String trackerRootPage;
    /**
     * Null when tracking is disabled in the parameters; track checks for this before each call.
     */
    protected static Tracker tracker;
    protected static String versionName;
    protected static int versionCode;
    protected static int androidSDKVersion;
    protected static boolean hideActionBar;
    protected static int touchLastX;
    protected static int touchLastY;
    protected static FeatureWrapper featureWrapper;

    /*
     * Reflection Only: R Subclass
     */
    protected static Class<?> Rstring;
    /**
     * Classes for the app's generated R$string, R$drawable, R$layout and R$id, found by name in
     * onApplicationCreate; each is null when that class does not exist.
     */
    protected static Class<?> Rdrawable;
    protected static Class<?> Rlayout;
    protected static Class<?> Rid;

    /**
     * Delegates to the SDK-specific wrapper, so it works only after onApplicationCreate has set
     * featureWrapper.
     */
    public static final BitmapFactory.Options getBitmapOptions() {
        return featureWrapper.getBitmapOptions();
    }

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private Engine() {
        throw new RuntimeException("Y");
    }

    public static final Activity getActivity() {
        return activity;
    }

    public static final Application getApplication() {
        return application;
    }

    /**
     * Returns the activity rather than the application, so it is null before onActivityCreate and
     * after syncQuit clears the field.
     */
    public static final Context getContext() {
        return activity;
    }

    public static final ErrorReporter getErrorReporter() {
        return reporter;
    }

    public static final Parameters getParameters() {
        return parameters;
    }

    public static final Scene getScene() {
        return scene;
    }

    public static final MessageHandler getHandler() {
        return handler;
    }

    /**
     * Value assigned by the temporal loop: the wall-clock milliseconds between the starts of its
     * last two drawn frames.
     */
    public static final long getDeltaTime() {
        return frameTime;
    }

    public static final long getTick() {
        return tick;
    }

    public static final int getScreenWidth() {
        return screenWidth;
    }

    public static final int getVirtualWidth() {
        return virtualWidth;
    }

    public static final int getScreenHeight() {
        return screenHeight;
    }

    public static final int getVirtualHeight() {
        return virtualHeight;
    }

    public static final SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public static final SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Reads a public static int field of the layout R class by name. Any failure is swallowed and
     * gives 0, including a missing field, a null Rlayout or a non-Integer value, so callers must
     * treat 0 as not found. For example, getRLayout("main") returns the id of a layout named main
     * if one exists.
     */
    public static final int getRLayout(String id) {
        int ret = 0;
        try {
            Field field = Rlayout.getField(id);
            ret = (Integer) field.get(Rlayout);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Same reflective lookup against the drawable R class; 0 means the name or the class was not
     * found.
     */
    public static final int getRDrawable(String id) {
        int ret = 0;
        try {
            Field field = Rdrawable.getField(id);
            ret = (Integer) field.get(Rdrawable);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Same reflective lookup against the id R class; 0 means not found.
     */
    public static final int getRId(String id) {
        int ret = 0;
        try {
            Field field = Rid.getField(id);
            ret = (Integer) field.get(Rid);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Same reflective lookup against the string R class; pass a non-zero result to getResString to
     * get the text.
     */
    public static final int getRString(String id) {
        int ret = 0;
        try {
            Field field = Rstring.getField(id);
            ret = (Integer) field.get(Rstring);
        } catch (Exception e) {
        }
        return ret;
    }

    public static final float getScreenDensity() {
        return screenDensity;
    }

    /**
     * Pixel diagonal, truncated. For example, 720x1280 gives sqrt(518400 + 1638400) =
     * sqrt(2156800), about 1468.6, so 1468.
     */
    public static final int getScreenDiagonal() {
        return (int) Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);
    }

    /**
     * Scales by the global multiplier and skips the multiply when it is exactly 1.0. For example,
     * with a multiplier of 1.5, 10 becomes 15.0.
     */
    public static final float scalef(float in) {
        return (multiplier != 1.0f) ? in * multiplier : in;
    }

    /**
     * The result is truncated toward zero: with a multiplier of 1.5, 3.3 gives 4.95 and then 4;
     * with a multiplier of 1.0, 3.3 gives 3.
     */
    public static final int scalei(float in) {
        return (multiplier == 1.0f) ? (int) in : (int) (multiplier * in);
    }

    /**
     * Multiplies in float and truncates: with a multiplier of 1.5, 7 gives 10.5 and then 10.
     */
    public static final int scalei(int in) {
        return (multiplier != 1.0f) ? (int) (in * multiplier) : in;
    }

    /**
     * Converts density-independent units to pixels with the display density: at density 2.0, 12
     * becomes 24.
     */
    public static final float dpi(float in) {
        return (screenDensity != 1.0f) ? in * screenDensity : in;
    }

    public static final int getSFXVolume() {
        return sfxVolume;
    }

    /**
     * Ignored until onActivityCreate has created the sound pool. Out-of-range values are clamped
     * and also set the enabled flag: -3 becomes 0 and disables effects, while 20 becomes 15 and
     * enables them. The change test compares the raw argument with the stored value, and both
     * preferences are written with commit.
     */
    public static final void setSFXVolume(int value) {
        if (soundPool == null) {
            return;
        }
        if (sfxVolume != value) {
            sfxVolume = value;
            if (sfxVolume <= 0) {
                sfxVolume = 0;
                sfxEnabled = false;
            } else {
                sfxEnabled = true;
                if (sfxVolume > 15) {
                    sfxVolume = 15;
                }
            }
            setPrefBoolean(PREF_SFX_ENABLED, sfxEnabled);
            setPrefInt(PREF_SFX_VOLUME, sfxVolume);
        }
    }

    public static final boolean isSFXEnabled() {
        return sfxEnabled;
    }

    /**
     * Persists only on a change and leaves sfxVolume untouched, so turning effects back on
     * restores the previous volume.
     */
    public static final void setSFXEnabled(boolean value) {
        if (sfxEnabled != value) {
            sfxEnabled = value;
            setPrefBoolean(PREF_SFX_ENABLED, sfxEnabled);
        }
    }

    public static final void setVibrateEnable(boolean value) {
        if (vibrateEnabled != value) {
            vibrateEnabled = value;
            setPrefBoolean(PREF_VIB_ENABLED, vibrateEnabled);
        }
    }

    public static final boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static final void setMusicEnabled(boolean value) {
        if (musicEnabled != value) {
            musicEnabled = value;
            setPrefBoolean(PREF_MUS_ENABLED, musicEnabled);
        }
    }

    public static final Typeface getTypeface() {
        return typeface;
    }

    public static final void setTypeface(Typeface newTypeface) {
        typeface = newTypeface;
    }

    public static final float getTextSize() {
        return textSize;
    }

    public static final void setTextSize(float textSize) {
        Engine.textSize = textSize;
    }

    /**
     * Built lazily on first request and then shared, so every loadPack call for the default name
     * returns this same object.
     */
    public static final Pack getDefaultPack() {
        if (packDefault == null) {
            packDefault = new Pack("");
        }
        return packDefault;
    }

    public static final float getMultiplier() {
        return multiplier;
    }

    public static final void setMultiplier(float value) {
        multiplier = value;
    }

    public static final Pack getPack() {
        return pack;
    }

    public static final void setPack(Pack pack) {
        Engine.pack = pack;
    }

    public static final int getColorMode() {
        return colorMode;
    }

    /**
     * Each loop checks paused on every pass and sleeps its pauseTime instead of stepping.
     */
    public static final void pauseThread() {
        paused = true;
    }

    public static final void resumeThread() {
        paused = false;
    }

    public static final boolean isPaused() {
        return paused;
    }

    public static final boolean isRendering() {
        return rendering;
    }

    public static final boolean isDebuggable() {
        return isDebuggable;
    }

    /**
     * Codes outside 0..255 give false. The result is true only when the last event for the code
     * was ACTION_DOWN, as recorded in onKeyEvent. Menu, volume and back keys return before the
     * array is updated, so they always read false.
     */
    public static boolean getKeyState(int keyCode) {
        if (keyCode < 0 || keyCode > 255) {
            return false;
        }
        if (keys[keyCode] == (byte) 255) {
            return true;
        } else {
            return false;
        }
    }

    public static final Renderer getRenderer() {
        return renderer;
    }

    public static final FPSCounter getRenderCounter() {
        return renderCounter;
    }

    public static final FPSCounter getActionCounter() {
        return actionCounter;
    }

    /**
     * Any value other than the two known formats falls back to ARGB_8888.
     */
    public static final Bitmap.Config getPixelFormat() {
        if (pixelFormat == PIXEL_FORMAT_888) {
            return Bitmap.Config.ARGB_8888;
        } else if (pixelFormat == PIXEL_FORMAT_565) {
            return Bitmap.Config.RGB_565;
        } else {
            return Bitmap.Config.ARGB_8888;
        }
    }

    public static final int getEngineMode() {
        return engineMode;
    }

    public static final int getRendererType() {
        return rendererType;
    }

    /**
     * MD5 of the APK source path, computed in onApplicationCreate only when the backtrack
     * parameter is on; otherwise null.
     */
    public static final String getFootprint() {
        return hash;
    }

    public static final CycleRate getRenderRate() {
        return renderRate;
    }

    public static final CycleRate getActionRate() {
        return actionRate;
    }

    public static final boolean isVibrateEnable() {
        return vibrateEnabled;
    }

    public static final String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static final String getPackageName() {
        return packageName;
    }

    public static final MarketWrapper getMarket() {
        return marketWrapper;
    }

    /**
     * Physical size in inches comes from pixels divided by dpi on each axis. For example, 1280x800
     * at 160 dpi is 8 by 5 inches, a diagonal of about 9.43, and widthPixels 1280 is at least
     * density 1.0 times 768, so the result is true. A 1080-pixel-wide screen at density 3.0 fails
     * the width test, since 1080 is less than 2304. Any exception gives false.
     */
    public static final boolean isBigTablet() {
        boolean ret = false;
        try {
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            float a = dm.widthPixels / dm.xdpi;
            float b = dm.heightPixels / dm.ydpi;
            double screenInches = Math.sqrt(a * a + b * b);
            if (screenInches >= 6.0 && dm.widthPixels >= dm.density * 768.0f) {
                ret = true;
            }
        } catch (Throwable e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Same inch estimate as isBigTablet without the width test: any diagonal of 6 inches or more
     * counts.
     */
    public static final boolean isTablet() {
        boolean ret = false;
        try {
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            float a = dm.widthPixels / dm.xdpi;
            float b = dm.heightPixels / dm.ydpi;
            double screenInches = Math.sqrt(a * a + b * b);
            if (screenInches >= 6.0) {
                ret = true;
            }
        } catch (Throwable e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Uses the current pixel diagonal: 480x800 gives 932, which is above 577, so true; 320x480
     * gives 576, so false.
     */
    public static final boolean isHD() {
        return getScreenDiagonal() > 577;
    }

    public static final String getAppVersionName() {
        return versionName;
    }

    public static final int getAppVersionCode() {
        return versionCode;
    }

    /**
     * Both steps work by reflection, so a field absent on the running platform only throws into
     * its own empty catch and the other step still runs. The first adds a window flag looked up by
     * name. The second forces the private ViewConfiguration field to false on this context's
     * configuration instance.
     */
    private static final void addLegacyOverflowButton(Activity activity) {
        if (androidSDKVersion >= Android.SDK_3_0) {
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY")
                        .getInt(null));
            } catch (Exception e) {

            }

            try {
                ViewConfiguration config = ViewConfiguration.get(activity);
                Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                if (menuKeyField != null) {
                    menuKeyField.setAccessible(true);
                    menuKeyField.setBoolean(config, false);
                }
            } catch (Exception ex) {
                // Ignore
            }
        }
    }

    /**
     * True when the package manager knows the package named in the string; NameNotFoundException
     * lands in the catch and leaves false.
     */
    public static final boolean HasFacebookApp() {
        boolean b = false;
        try {
            // this will succeed if the facebook app is installed...
            b = application.getPackageManager().getApplicationInfo("com.facebook.katana", 0) != null;
        } catch (Exception e) {
        }
        return b;
    }

    public static final boolean isAmazon() {
        return isAmazon;
    }

    /**
     * Appends listeners in call order, and earlier listeners get the first chance to consume each
     * event. When the array, sized by getMaxTouchListeners, is full, the listener is dropped
     * without notice. Because processTouchEvents resets the count, callers must register again on
     * every action step.
     */
    public static final void addTouchListener(ITouchable listener) {
        if (touchListeners.length > totalListeners) {
            touchListeners[totalListeners] = listener;
            totalListeners++;
        }
    }

    /**
     * Requires onApplicationCreate to have set windowManager, parameters, featureWrapper,
     * engineMode and application. It builds the view tree and the engine objects and leaves
     * render_flags holding only FLAG_RENDERER_INIT for the engine loop.
     */
    protected static final void onActivityCreate(Activity activity) {
        if (metaiDTGV) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        Engine.activity = activity;
        Engine.keys = new byte[256];
        Engine.handler = new MessageHandler();

        LayerManager.initialize();

        Engine.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The platform requires requestWindowFeature before setContentView, which comes later in
        // this method.
        Engine.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Engine.activity.getWindow().setBackgroundDrawable(null);
        Engine.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenDensity = dm.density;

        // Clears both flag sets before the new renderer is set up, so no bit carries over into
        // this activity's loops.
        render_flags = 0;
        action_flags = 0;

        // Starting pixel size; onSurfaceChanged replaces it with the size the surface actually
        // reports.
        Point realSize = featureWrapper.getRealSize(display);
        screenWidth = realSize.x;
        screenHeight = realSize.y;

        virtualWidth = parameters.getVirtualWidth();
        virtualHeight = parameters.getVirtualHeight();

        // UpdateRatio needs both the screen and virtual sizes, so it runs only after both are set.
        UpdateRatio();

        surfaceView = new SurfaceView(Engine.activity);
        surfaceView.setBackgroundColor(0x00000000);
        surfaceView.setKeepScreenOn(parameters.getKeepScreenOn());
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

        // With a fixed size the surface buffer has the virtual resolution, so onSurfaceChanged
        // reports the virtual size and all four ratios become 1.
        if (parameters.getFixedScreenSize()) {
            surfaceHolder.setFixedSize(virtualWidth, virtualHeight);
        }
        surfaceHolder.addCallback(new SurfaceCallback());
        layout = new RelativeLayout(Engine.activity);
        layout.addView(surfaceView, ViewUtils.createLayoutParamsFF());

        // The ad manager receives the layout before it becomes the content view.
        AdManager.onCreate(layout);

        Engine.activity.setContentView(layout);
        addLegacyOverflowButton(Engine.activity);

        pack = loadPack(parameters.getPackName());
        soundPool = createSoundPool();
        renderCounter = (parameters.getRenderCounterEnabled()) ? new FPSCounter() : null;
        actionCounter = (parameters.getActionCounterEnabled()) ? new FPSCounter() : null;
        multiplier = parameters.getMultiplier();
        colorMode = parameters.getColorMode();
        rendererType = parameters.getRendererType();
        rendererAntialiasing = parameters.useAntialiasing();

        if (rendererType == RENDERER_OPENGL) {
            renderer = new RendererOpenGL();
        } else {
            renderer = new RendererCanvas();
        }

        if (parameters.getMMUSIA_Enable()) {
            new MMUSIA().Init(Engine.activity, Engine.parameters.getMMUSIA_Lang(),
                    Engine.parameters.getMMUSIA_refComplement());
        }

        tick = 0;
        // Only the renderer init bit is raised here; the surface bits arrive later from
        // SurfaceCallback through onSurfaceCreated and onSurfaceChanged.
        render_flags = FLAG_RENDERER_INIT;
        // Temporal mode needs only one thread and calls onEngineInitialize from its loop; balanced
        // mode creates the action and render threads and calls it here.
        if (engineMode == ENGINE_MODE_TEMPORAL) {
            temporalThread = new ThreadTemporal();
        } else {
            actionThread = new ThreadAction();
            renderThread = new ThreadRender();
            application.onEngineInitialize();
        }
        UnityAds_Create();
    }

    /**
     * Reapplies the requested orientation, resumes ads, music and sensors, clears paused so the
     * loops step again, and hands the current activity to the ads library.
     */
    protected static final void onActivityResume() {
        setAppOrientation();
        AdManager.onResume();
        MusicsManager.onResume();
        SensorsManager.onResume();
        paused = false;
        UnityAds_Resume();
    }

    /**
     * Setting paused makes both loop styles sleep their pauseTime on each pass until resume or
     * focus returns.
     */
    protected static final void onActivityPause() {
        AdManager.onPause();
        MusicsManager.onPause();
        SensorsManager.onPause();
        paused = true;
    }

    protected static final void onActivityStart() {
        AdManager.onStart();
    }

    protected static final void onActivityStop() {
        AdManager.onStop();
    }

    protected static final void onActivityDestroy() {
        AdManager.onDestroy();
    }

    /**
     * Single-thread loop: action, drawing and touch dispatch all happen in one pass. The handshake
     * flags get fixed values here, and this loop never waits on a monitor. renderLoop stays false,
     * so the syncQuit call after the loop finds both loops stopped and ends the process.
     */
    protected static final void onTemporalThread() {
        doAction = true;
        doRender = false;
        actionLoop = true;
        renderLoop = false;
        if (actionCounter != null) {
            actionCounter.reset();
        }
        if (renderCounter != null) {
            renderCounter.reset();
        }
        lastFrameTime = SystemClock.elapsedRealtime();
        frameTime = 0;

        if (application != null) {
            application.onEngineInitialize();
        }

        // Quit() sets both the action and renderer flags. The action flag is tested first on each
        // pass, so the loop ends there, or at the renderer free if that flag is seen first.
        while (actionLoop) {
            // The quit request is tested before any render flag on each pass.
            if (action_flags != 0) {
                if ((action_flags & FLAG_ACTION_QUIT) != 0) {
                    action_flags &= ~FLAG_ACTION_QUIT;
                    actionLoop = false;
                    break;
                }
            }
            // Bits are handled in a fixed order: renderer init, surface create, surface ready,
            // surface free, renderer free. A pass that sees create and ready together handles both
            // in that order, and each bit is cleared under the class lock after its handler runs.
            if (render_flags != 0) {
                if ((render_flags & FLAG_RENDERER_INIT) != 0) {
                    renderer.onInitialize();
                    clearRenderFlag(FLAG_RENDERER_INIT);
                }
                if ((render_flags & FLAG_SURFACE_INIT) != 0) {
                    renderer.onSurfaceCreate();
                    clearRenderFlag(FLAG_SURFACE_INIT);
                }
                if ((render_flags & FLAG_SURFACE_READY) != 0) {
                    renderer.onSurfaceChanged();
                    clearRenderFlag(FLAG_SURFACE_READY);
                    rendering = true;
                    // The root scene is entered only on the first surface ready; later surface
                    // cycles keep whatever scene is current.
                    if (scene == null) {
                        setScene(parameters.getRootScene());
                    }
                    // Resets the frame base so the time spent waiting for a surface is not counted
                    // in the next frameTime.
                    lastFrameTime = SystemClock.elapsedRealtime();
                }
                // rendering is cleared before the surface is destroyed, so later passes stop
                // drawing into it.
                if ((render_flags & FLAG_SURFACE_FREE) != 0) {
                    rendering = false;
                    renderer.onSurfaceDestroy();
                    clearRenderFlag(FLAG_SURFACE_FREE);
                }
                if ((render_flags & FLAG_RENDERER_FREE) != 0) {
                    renderer.onTerminate();
                    clearRenderFlag(FLAG_RENDERER_FREE);
                    actionLoop = false;
                    break;
                }
            }
            // actionNextTime starts at 0, so the first pass steps at once. Example: with
            // actionRate.time 33, a step at t=1000 sets next to 1033; a pass at t=1010 gets a
            // delta of 23 and sleeps 23 ms.
            if (!paused && rendering) {
                actionCurTime = SystemClock.elapsedRealtime();
                actionDeltaTime = actionNextTime - actionCurTime;
                if (actionDeltaTime <= 0) {
                    actionNextTime = actionCurTime + actionRate.time;
                    // The scene acts and draws only when it is both initialized and ready;
                    // otherwise touches are still drained and tick still advances.
                    if (scene != null && scene.isInitialized() && scene.isReady()) {
                        long currentTime = SystemClock.elapsedRealtime();
                        // frameTime is wall-clock time, so it includes the sleeps between steps.
                        frameTime = currentTime - lastFrameTime;
                        scene.onAction();
                        // Clearing, drawing and blasting happen in the same pass as onAction, so
                        // each frame shows the state that action step just produced.
                        renderer.onClear();
                        scene.onRender();
                        renderer.onBlast();
                        lastFrameTime = currentTime;
                    }
                    // Touches are handled after this frame is drawn, so their effect first appears
                    // in the next frame.
                    processTouchEvents();
                    if (actionCounter != null) {
                        actionCounter.next();
                    }
                    if (renderCounter != null) {
                        renderCounter.next();
                    }
                    tick++;
                } else {
                    try {
                        Thread.sleep(actionDeltaTime);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                // While paused or before a surface is ready, the loop only sleeps pauseTime and
                // reads the flags again.
                try {
                    Thread.sleep(actionRate.pauseTime);
                } catch (InterruptedException e) {
                }
            }
        }
        // Runs only after the loop has stopped; with renderLoop false this tears down and exits
        // the process.
        syncQuit();
    }

    /**
     * Each is true while the action or the render thread is inside a step; the other thread, on
     * seeing it true, waits on the matching monitor before its own step.
     */
    protected static boolean doAction = false;
    protected static boolean doRender = false;

    /**
     * Action side of balanced mode: it steps the scene and dispatches touches at actionRate, then
     * notifies actionSync so the render thread can draw. It creates actionSync before setting
     * doAction for the first time, so the render thread only waits on it once it exists.
     */
    protected static final void onActionThread() {

        doAction = false;
        actionLoop = true;
        actionSync = new Object();

        if (actionCounter != null)
            actionCounter.reset();

        while (actionLoop) {

            // A quit request ends the loop before any further wait or step.
            if (action_flags != 0)
                if ((action_flags & FLAG_ACTION_QUIT) != 0) {
                    action_flags &= ~FLAG_ACTION_QUIT;
                    actionLoop = false;
                    break;
                }

            // Wait for render to finish on its side. (initial frame skip is
            // normal)
            if (doRender) {
                // Waits on renderSync while a render step is running, at most WAIT_TIMEOUT
                // milliseconds, so scene.onAction does not overlap scene.onRender.
                try {
                    synchronized (renderSync) {
                        renderSync.wait(WAIT_TIMEOUT);
                    }
                } catch (InterruptedException e) {
                }
            }
            doAction = true;

            if (!paused && rendering) {
                // Same catch-up schedule as the temporal loop, using actionRate.time and
                // actionNextTime.
                actionCurTime = SystemClock.elapsedRealtime();
                actionDeltaTime = actionNextTime - actionCurTime;
                if (actionDeltaTime <= 0) {
                    actionNextTime = actionCurTime + actionRate.time;
                    if (scene != null && scene.isInitialized() && scene.isReady()) {
                        scene.onAction();
                    }
                    processTouchEvents();
                    if (actionCounter != null) {
                        actionCounter.next();
                    }
                    tick++;
                } else {
                    try {
                        Thread.sleep(actionDeltaTime);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                try {
                    Thread.sleep(actionRate.pauseTime);
                } catch (InterruptedException e) {
                }
            }

            // doAction is cleared before notifying, so a render thread woken here, or one that
            // only checks later, sees no action step in progress.
            doAction = false; // one frame done..

            // call the renderer to work
            synchronized (actionSync) {
                actionSync.notifyAll();
            }
        }

        // Lets a render step that is in progress finish before this thread reaches syncQuit.
        if (doRender) {
            try {
                synchronized (renderSync) {
                    renderSync.wait(WAIT_TIMEOUT);
                }
            } catch (InterruptedException e) {
            }
        }
        // If the render loop is still running, syncQuit returns without effect and the render
        // thread ends the process when it stops.
        syncQuit();
    }

    /**
     * Render side of balanced mode: it handles the renderer and surface flags in the same order as
     * the temporal loop and draws at renderRate between action steps. The root scene is entered on
     * this thread, so its first onInitialize and onEnter run here.
     */
    protected static final void onRenderThread() {
        doRender = false;
        renderLoop = true;
        renderSync = new Object();

        if (renderCounter != null)
            renderCounter.reset();
        while (renderLoop) {
            if (render_flags != 0) {
                if ((render_flags & FLAG_RENDERER_INIT) != 0) {
                    renderer.onInitialize();
                    clearRenderFlag(FLAG_RENDERER_INIT);
                }
                if ((render_flags & FLAG_SURFACE_INIT) != 0) {
                    renderer.onSurfaceCreate();
                    clearRenderFlag(FLAG_SURFACE_INIT);
                }
                if ((render_flags & FLAG_SURFACE_READY) != 0) {
                    renderer.onSurfaceChanged();
                    clearRenderFlag(FLAG_SURFACE_READY);
                    rendering = true;
                    if (scene == null) {
                        setScene(parameters.getRootScene());
                    }
                }
                if ((render_flags & FLAG_SURFACE_FREE) != 0) {
                    rendering = false;
                    renderer.onSurfaceDestroy();
                    clearRenderFlag(FLAG_SURFACE_FREE);
                }
                if ((render_flags & FLAG_RENDERER_FREE) != 0) {
                    renderer.onTerminate();
                    clearRenderFlag(FLAG_RENDERER_FREE);
                    renderLoop = false;
                    break;
                }
            }

            // Wait for action to be finished (initial frame skip is normal)
            if (doAction) {
                // The wait is capped at WAIT_TIMEOUT, so drawing resumes even without a notify
                // from the action thread.
                try {
                    synchronized (actionSync) {
                        actionSync.wait(WAIT_TIMEOUT);
                    }
                } catch (InterruptedException e) {
                }
            }

            doRender = true;

            // Same catch-up schedule as the action side, but it uses renderRate and its own
            // renderNextTime.
            if (!paused && rendering) {
                renderCurTime = SystemClock.elapsedRealtime();
                renderDeltaTime = renderNextTime - renderCurTime;
                if (renderDeltaTime <= 0) {
                    renderNextTime = renderCurTime + renderRate.time;
                    if (scene != null && scene.isInitialized() && scene.isReady()) {
                        renderer.onClear();
                        scene.onRender();
                        renderer.onBlast();

                    }
                    if (renderCounter != null) {
                        renderCounter.next();
                    }
                } else {
                    try {
                        Thread.sleep(renderDeltaTime);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                try {
                    Thread.sleep(renderRate.pauseTime);
                } catch (InterruptedException e) {
                }
            }

            // Clears the in-progress flag, then wakes an action thread waiting on renderSync.
            doRender = false; // done.
            synchronized (renderSync) {
                renderSync.notifyAll();
            }
        }
        // Lets an action step that is in progress finish before this thread reaches syncQuit.
        if (doAction) {
            try {
                synchronized (actionSync) {
                    actionSync.wait(WAIT_TIMEOUT);
                }
            } catch (InterruptedException e) {
            }
        }
        // Ends the process only if the action loop has also stopped; otherwise the action thread
        // does it.
        syncQuit();
    }

    protected static long actionCurTime;
    protected static long actionNextTime;
    protected static long actionDeltaTime;
    protected static long renderCurTime;
    protected static long renderNextTime;
    protected static long renderDeltaTime;

    /**
     * Synchronized on the class, so two threads finishing together run it one after the other.
     * Only a call that sees both loop flags false tears down: engine terminate callback, music,
     * layers, scene and activity, and then System.exit(0) kills the process, so nothing after this
     * call runs.
     */
    private static final synchronized void syncQuit() {

        if (!renderLoop && !actionLoop) {
            if (application != null) {
                application.onEngineTerminate();
            }
            MusicsManager.onQuit();
            LayerManager.terminate();
            scene = null;
            if (activity != null) {
                activity.finish();
                activity = null;
            }
            System.exit(0);
        }
    }

    /**
     * The UI thread raises render flags while an engine thread clears them, so both change them
     * under the same lock and neither loses the other's change.
     */
    private static final synchronized void clearRenderFlag(int flag) {
        // Clears one bit by masking it out; a bit raised again by a callback before this runs is
        // cleared with it.
        render_flags &= ~flag;
    }

    /**
     * Ratios between physical and virtual pixels. For example, with a 720x1280 screen and a
     * 320x480 virtual size: divRatioX 2.25, divRatioY about 2.667, mulRatioX about 0.444,
     * mulRatioY 0.375.
     */
    private static final void UpdateRatio() {
        divRatioX = ((float) screenWidth / (float) virtualWidth);
        divRatioY = ((float) screenHeight / (float) virtualHeight);
        mulRatioX = ((float) virtualWidth / (float) screenWidth);
        mulRatioY = ((float) virtualHeight / (float) screenHeight);
    }

    public static final void call(int event) {
        Engine.call(event, null);
    }

    /**
     * Forwards to the MessageHandler created in onActivityCreate, so it cannot be used before that
     * method runs.
     */
    public static final void call(int event, Object data) {
        handler.call(event, data);
    }

    /**
     * Returns whatever the handler reports for queuing the runnable.
     */
    public static final boolean postRunnable(Runnable r) {
        return handler.post(r);
    }

    public static final boolean postRunnableDelayed(Runnable r, long timeInMillis) {
        return handler.postDelayed(r, timeInMillis);
    }

    /**
     * Does nothing when tracking is disabled or the path is null.
     */
    public static final void track(String path) {
        if (tracker != null && path != null) {
            tracker.track(path);
        }
    }

    /**
     * The root is "/" + versionName + "/", so a suffix "menu" gives "/<versionName>/menu"; a null
     * suffix gives the root alone.
     */
    public static final String getTrackerPage(String suffix) {
        if (suffix == null) {
            return trackerRootPage;
        } else {
            return trackerRootPage + suffix;
        }
    }

    public static final String getTrackerRootPage() {
        return trackerRootPage;
    }

    public static final Tracker getTracker() {
        return tracker;
    }

    public static final int getAndroidSDKVersion() {
        return androidSDKVersion;
    }

    /**
     * The feature wrapper gets the first chance with the fb text; if it returns true nothing else
     * happens. Otherwise a plain-text send chooser opens. Any exception is swallowed.
     */
    public static final void share(String text, String subject, String title, String fb) {
        try {
            if (featureWrapper.startFacebookShare(fb)) {
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            share.putExtra(Intent.EXTRA_TEXT, text);
            share.putExtra(Intent.EXTRA_SUBJECT, subject);
            activity.startActivity(Intent.createChooser(share, title));
        } catch (Exception e0) {
        }
    }

    /**
     * Does nothing without a vibrator service or when the user setting disables vibration.
     */
    public static final void vibrate(long milliseconds) {
        if (vibrator != null && vibrateEnabled) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static final void vibrate(long[] pattern, int repeat) {
        if (vibrator != null && vibrateEnabled) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    /**
     * True only while both loop flags are set; in temporal mode renderLoop stays false, so this
     * returns false there.
     */
    public static final boolean isRunning() {
        return (actionLoop && renderLoop);
    }

    public static final String getResString(int id) {
        return application.getString(id);
    }

    public static final boolean isNoFullScreen() {
        return metaNoFullScreen;
    }

    /**
     * Compares with the ThreadAction object; in temporal mode actionThread is null, so the result
     * is false.
     */
    public static boolean isActionThread() {
        return Thread.currentThread().equals(actionThread);
    }

    public static boolean isRenderThread() {
        return Thread.currentThread().equals(renderThread);
    }

    protected static final void onApplicationLowMemory() {
    }

    public static final boolean isOrientationInverted() {
        return featureWrapper.isOrientationInverted();
    }

    public static final boolean isGoogleTV() {
        return featureWrapper.isGoogleTV();
    }

    public static final boolean isiDTGV() {
        return metaiDTGV;
    }

    /**
     * Class.forName also initializes the class; a missing class gives false.
     */
    public static final boolean isClassExist(String n) {
        boolean ret;
        try {
            Class.forName(n);
            ret = true;
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Starts the same activity class in a new task and then exits the process; it does nothing
     * when no activity exists.
     */
    public static final void restart() {
        if (activity != null) {
            application.startActivity(new Intent(application, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            System.exit(0);
        }
    }

    /**
     * Show and hide codes call the AdLayout carried in obj, and EVENT_CALL passes arg1 and obj to
     * the current scene. A null obj, a missing scene or any other code is ignored.
     */
    protected static final void handleMessage(Message msg) {
        final int what = msg.what;
        if (what == EVENT_SHOW_ADS) {
            // controller
            if (msg.obj != null) {
                ((AdLayout) msg.obj).onShowCallback();
            }
        } else if (what == EVENT_HIDE_ADS) {
            // controller
            if (msg.obj != null) {
                ((AdLayout) msg.obj).onHideCallback();
            }
        } else if (what == EVENT_CALL) {
            // scene
            if (scene != null) {
                scene.onCall(msg.arg1, msg.obj);
            }
        }
    }

    /**
     * Delegates to the store wrapper chosen in onApplicationCreate from the market meta-data.
     */
    public static final boolean showMarket(String packageName) {
        return marketWrapper.showGame(packageName);
    }

    public static final boolean showMarket(String packageName, String referrer) {
        return marketWrapper.showGame(packageName, referrer);
    }

    public static final boolean showMarketPublisher() {
        return marketWrapper.showPublisher();
    }

    public static final boolean showMarketUpdate() {
        return marketWrapper.showCurrentGame();
    }

    public static final void showAlertDialog(String title, String text) {
        showAlertDialog(activity, title, text);
    }

    /**
     * AlertDialog.show needs a thread with a Looper, which in practice means the UI thread.
     */
    public static final void showAlertDialog(Context context, String title, String text) {
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setMessage(text);
        ad.setTitle(title);
        ad.show();
    }

    /**
     * A negative request code means no result is delivered, so this behaves like startActivity; a
     * missing handler app only throws into the empty catch.
     */
    public static final void showPrivacyPolicy() {
        final int code = -1;
        try {
            String uri = "http://www.studio.example/privacypolicy";
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            activity.startActivityForResult(myIntent, code);
        } catch (Exception e) {
        }
    }

    /**
     * Opens any URI with ACTION_VIEW; the platform picks the handler, and failures are swallowed.
     */
    public static final void showBrowser(String uri) {
        final int code = -1;
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            activity.startActivityForResult(myIntent, code);
        } catch (Exception e) {
        }
    }

    public static final void showFacebookPage() {
        final int code = -1;
        try {
            String uri = "http://www.facebook.com/ExampleStudio";
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            activity.startActivityForResult(myIntent, code);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the more-games activity; failures are swallowed.
     */
    public static final void showMoreGames() {
        try {
            activity.startActivityForResult(new Intent(activity, MMUSIAMoreGamesActivity.class), -1);
        } catch (Exception e) {
        }
    }

    public static final boolean isFirstUse() {
        return firstUse;
    }

    /**
     * Returns true only when it actually called show, which needs the feature enabled and both
     * library readiness checks passing.
     */
    public static final boolean UnityAds_Show() {
        boolean r = false;
        if (parameters.UNITYADS_ENABLED() && UnityAds.canShow() && UnityAds.canShowAds()) {
            UnityAds.show();
            r = true;
        }
        return r;
    }

    /**
     * Same test as UnityAds_Show without showing anything.
     */
    public static final boolean UnityAds_IsReady() {
        boolean r = false;
        if (parameters.UNITYADS_ENABLED() && UnityAds.canShow() && UnityAds.canShowAds()) {
            r = true;
        }
        return r;
    }

    /**
     * Points the ads library at the current activity on each resume.
     */
    protected static final void UnityAds_Resume() {
        if (parameters.UNITYADS_ENABLED()) {
            UnityAds.changeActivity(activity);
        }
    }

    /**
     * Runs only when the feature is enabled and an app id is set. The listener forwards hide and
     * video-completed events to the activity and ignores the rest. One debug parameter drives both
     * debug and test mode, and a zone is set only when one is given.
     */
    protected static final void UnityAds_Create() {
        if (parameters.UNITYADS_ENABLED()) {
            if (parameters.UNITYADS_APPID() != null) {

                UnityAds.init(activity, parameters.UNITYADS_APPID(), new IUnityAdsListener() {
                    @Override
                    public void onHide() {
                        activity.onUnityAds_Hide();
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onVideoStarted() {
                    }

                    @Override
                    public void onVideoCompleted(String itemKey, boolean skipped) {
                        activity.onUnityAds_VideoCompleted(itemKey, skipped);
                    }

                    @Override
                    public void onFetchCompleted() {
                    }

                    @Override
                    public void onFetchFailed() {
                    }
                });

                UnityAds.setDebugMode(parameters.UNITYADS_DEBUG());
                UnityAds.setTestMode(parameters.UNITYADS_DEBUG());
                if (parameters.UNITYADS_ZONEID() != null) {
                    UnityAds.setZone(parameters.UNITYADS_ZONEID());
                }

            }
        }
    }

    protected static final void onSurfaceViewCreated() {

    }

    /**
     * The native pool is used only when it is preferred, its library loads and the API level is
     * from GINGERBREAD up to but not including HONEYCOMB. Example: API 10 with the library gives
     * SoundPoolOpenSL, while API 14 gives SoundPoolJava even if the library loaded. Load errors
     * are caught and lead to the Java pool.
     */
    private static final SoundPoolIf createSoundPool() {

        final boolean preferJNI = parameters.useJNISoundIfAvailable();
        boolean jni_loaded = false;

        if (preferJNI) {
            try {
                System.loadLibrary("opensl-soundpool");
                jni_loaded = true;
            } catch (UnsatisfiedLinkError e) {
            } catch (Error e) {
            }
        }

        final boolean useJNISound = (jni_loaded && preferJNI && (Integer.valueOf(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.GINGERBREAD)
                && (Integer.valueOf(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.HONEYCOMB));

        if (useJNISound) {
            return new SoundPoolOpenSL(parameters.getSFXChannels(), 1, 1, 1);
        } else {
            return new SoundPoolJava(parameters.getSFXChannels(), parameters.getSFXStream(), parameters.getSFXQuality());
        }

    }

    /**
     * Loads the AsyncTask class on the calling thread, so its static initialization runs there; a
     * failure is ignored.
     */
    protected static final void loadAsyncTask() {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Exception e) {
        }
    }

    /**
     * Builds names such as packageName + ".R$string", the nested R class; it returns null when
     * that class cannot be loaded.
     */
    private static final Class<?> getRClass(String t) {
        Class<?> r = null;
        try {
            r = Class.forName(packageName + ".R$" + t);
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * Must run before onActivityCreate, which uses the parameters, services, wrapper and engine
     * mode set here. It reads package info, R classes, the feature wrapper, the market wrapper,
     * preferences and parameters, then loads the user settings.
     */
    protected static final void onApplicationCreate(Application application) {

        loadAsyncTask();

        Engine.application = application;
        packageName = application.getPackageName();
        androidSDKVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        final PackageManager pm = application.getPackageManager();

        // If the package lookup fails, the version fields become blank and zero, and the meta-data
        // flags keep their false or null defaults.
        try {

            versionName = pm.getPackageInfo(packageName, 0).versionName;
            versionCode = pm.getPackageInfo(packageName, 0).versionCode;
            final ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            isDebuggable = (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            metaMarket = (ai.metaData != null) ? ai.metaData.getString("market") : null;
            metaiDTGV = (ai.metaData != null) ? ai.metaData.getBoolean("iDTGV") : false;
            metaNoFullScreen = (ai.metaData != null) ? ai.metaData.getBoolean("NOFULLSCREEN") : false;
            sourceDir = ai.sourceDir;

        } catch (final PackageManager.NameNotFoundException ex) {
            versionName = "";
            versionCode = 0;
        }

        // Init R Subclass

        Rstring = getRClass("string");
        Rdrawable = getRClass("drawable");
        Rlayout = getRClass("layout");
        Rid = getRClass("id");

        // Create FeatureWrapper...

        if (androidSDKVersion >= Android.SDK_4_4) {
            featureWrapper = new FeatureWrapper19();
        } else if (androidSDKVersion >= Android.SDK_4_3) {
            featureWrapper = new FeatureWrapper18();
        } else if (androidSDKVersion >= Android.SDK_3_0) {
            featureWrapper = new FeatureWrapper11();
        } else if (androidSDKVersion >= Android.SDK_2_0) {
            featureWrapper = new FeatureWrapper05();
        } else if (androidSDKVersion >= Android.SDK_1_6) {
            featureWrapper = new FeatureWrapper04();
        } else {
            featureWrapper = new FeatureWrapper01();
        }

        // Detect Market
        if ("Amazon".equals(Engine.metaMarket)) {
            // Amazon
            isAmazon = true;
            marketWrapper = new MarketAmazon();
        } else {
            // Google Play
            isAmazon = false;
            marketWrapper = new MarketGooglePlay();
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(application);

        parameters = application.getParameters();

        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);

        if (parameters.getBacktrackEnable()) {
            hash = ArrayUtils.md5(sourceDir);
        }
        // Queue and listener capacities come from the parameters and are fixed for the life of the
        // process.
        totalListeners = 0;
        touchDelay = parameters.getTouchDelay();
        touchQueue = new Queue<TouchEvent>(parameters.getMaxTouchQueueLength());
        touchListeners = new ITouchable[parameters.getMaxTouchListeners()];
        // Each setting falls back to its parameter default only while no value has been saved, so
        // a user's change overrides the parameters from then on.
        firstUse = getPrefBoolean(PREF_FIRST_USE, true);
        vibrateEnabled = getPrefBoolean(PREF_VIB_ENABLED, parameters.getVibrateEnabled());
        sfxEnabled = getPrefBoolean(PREF_SFX_ENABLED, parameters.getSFXEnabled());
        sfxVolume = getPrefInt(PREF_SFX_VOLUME, parameters.getSFXVolume());
        musicEnabled = getPrefBoolean(PREF_MUS_ENABLED, parameters.getMusicEnabled());
        musicVolume = getPrefFloat(PREF_MUS_VOLUME, parameters.getMusicVolume());
        typeface = parameters.getDefaultTypeface();
        textSize = parameters.getDefaultTextSize();
        trackerRootPage = "/" + versionName + "/";
        if (parameters.getTracker_Enable()) {
            tracker = new GoogleAnalytics(parameters.getTracker_ApiKey());
            tracker.start();
            tracker.track("home");
        } else {
            tracker = null;
        }
        // Rates and the engine mode are read here because onActivityCreate branches on engineMode.
        actionRate = parameters.getDefaultActionRate();
        renderRate = parameters.getDefaultRenderRate();
        engineMode = parameters.getEngineMode();

        // The first-use callback runs once: the saved flag is set to false at once, while the
        // firstUse field stays true for the rest of this process.
        if (firstUse) {
            application.onFirstUse();
            setPrefBoolean(PREF_FIRST_USE, false);
        }
        if (parameters.getAdWhirl_ENABLED()) {
            WrapperAdWhirl.check(parameters);
        }
        // Registered on the application context; onApplicationTerminate unregisters it.
        if (parameters.getDebugTool_Enable()) {
            debugToolReceiver = new DebugToolReceiver();
            application.registerReceiver(debugToolReceiver, new IntentFilter("com.jalreto.debugtool"));
        }
        AdManager.onInitialize();
    }

    /**
     * Stops ads and tracking, unregisters the debug receiver if one was registered, then drops the
     * application reference.
     */
    protected static final void onApplicationTerminate() {
        AdManager.onTerminate();
        if (tracker != null) {
            tracker.stop();
        }
        if (application != null && debugToolReceiver != null) {
            application.unregisterReceiver(debugToolReceiver);
        }
        application = null;
    }

    protected static final void onConfigurationChanged(Configuration newConfig) {
    }

    protected static final void onAttachedToWindow() {
    }

    /**
     * Acts only from SDK 3.0 on and once parameters exist; ORIENTATION_NOTSET leaves the
     * orientation the activity already has.
     */
    protected static final void setAppOrientation() {
        if (androidSDKVersion >= Android.SDK_3_0) {
            if (parameters != null) {
                int orientation = parameters.getAppOrientation();
                if (orientation != ORIENTATION_NOTSET) {
                    activity.setRequestedOrientation(orientation);
                }
            }
        }
    }

    protected static final void setFullScreen() {
    }

    /**
     * Runs when the system UI visibility changes; if the fullscreen bit is cleared because the
     * bars reappeared, the immersive flags are applied again, otherwise nothing happens.
     */
    public static final void OnSystemUiVisibility(View decorView, int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            featureWrapper.setSystemUiVisibility(decorView, View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static final void setLayerTypeSofware(View v) {
        featureWrapper.setLayerTypeSofware(v);
    }

    /**
     * Applies the immersive flags and the visibility listener only from SDK 4.4 on and only when
     * the NOFULLSCREEN meta-data is off.
     */
    protected static void setFullScreen2() {
        if (!metaNoFullScreen) {
            if (androidSDKVersion >= Android.SDK_4_4) {
                featureWrapper.setSystemUiVisibility(activity.getWindow().getDecorView(), View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

                featureWrapper.setOnSystemUiVisibilityChangeListener(activity.getWindow().getDecorView());

            }
        }
    }

    /**
     * Losing focus pauses the loops and regaining it unpauses them, so both this method and the
     * activity lifecycle methods write paused.
     */
    protected static final void onWindowFocusChanged(final boolean hasFocus) {
        paused = !hasFocus;
        if (hasFocus) {
            setFullScreen2();
        }
    }

    /**
     * Runs on the engine thread. Events leave the queue in order, and each is offered to listeners
     * from index 0 until one returns true. Example: with listeners A and B, if A returns false on
     * a down and B returns true, B consumes it, and the next event starts again at A. With no
     * listeners registered, the queue is emptied, so old touches never fire later.
     */
    private static final void processTouchEvents() {
        if (totalListeners != 0) {
            TouchEvent te;
            while (!(touchQueue.isEmpty())) {
                te = touchQueue.pop();
                // The count is read once per event, so listeners added during dispatch are not
                // offered the current event.
                final int count = totalListeners;
                for (int i = 0; i < count; i++) {
                    ITouchable l = touchListeners[i];
                    if (l != null) {
                        // 1 = down, 3 = up, 2 = move
                        if (te.t == 1) {
                            if (l.onProcessTouchDown(te.x, te.y)) {
                                break;
                            }
                        } else if (te.t == 3) {
                            if (l.onProcessTouchUp(te.x, te.y)) {
                                break;
                            }
                        } else if (te.t == 2) {
                            if (l.onProcessTouchMove(te.x, te.y)) {
                                break;
                            }
                        }
                    }
                }
            }
            // Clears the registrations once the queue is drained, which forces listeners to
            // register again before the next step.
            totalListeners = 0;
        } else {
            touchQueue.clear();
        }
    }

    /**
     * Runs on the UI thread and returns true for every event. Nothing happens until
     * onApplicationCreate has created touchQueue. Secondary-pointer actions carry pointer bits in
     * getAction, match no case and are only passed to TouchScreen.ev.
     */
    protected static final boolean onTouchEvent(MotionEvent event) {
        if (touchQueue != null) {

            TouchScreen.ev(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen pixels become virtual pixels: with a 720x1280 screen and a 320x480
                    // virtual size, a touch at (360, 640) becomes (160, 240).
                    touchLastX = (int) (mulRatioX * event.getX());
                    touchLastY = (int) (mulRatioY * event.getY());
                    touchQueue.push(new TouchEvent(touchLastX, touchLastY, 1));
                    // Sleeping touchDelay milliseconds on the UI thread after each event limits
                    // how fast events enter the queue.
                    try {
                        Thread.sleep(touchDelay);
                    } catch (InterruptedException e) {
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Up, cancel and outside all reuse the last down or move position instead of
                    // the event's own coordinates.
                    touchQueue.push(new TouchEvent(touchLastX, touchLastY, 3));
                    try {
                        Thread.sleep(touchDelay);
                    } catch (InterruptedException e) {
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchLastX = (int) (mulRatioX * event.getX());
                    touchLastY = (int) (mulRatioY * event.getY());
                    touchQueue.push(new TouchEvent(touchLastX, touchLastY, 2));
                    try {
                        Thread.sleep(touchDelay);
                    } catch (InterruptedException e) {
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * The back press is dropped while there is no scene or the scene is not ready.
     */
    protected static final void onBackButton() {
        if (scene != null && scene.isReady()) {
            scene.onBackButton();
        }
    }

    /**
     * Codes outside 0..255 are refused before any array access. Menu and volume keys return false
     * so the platform still handles them; back is consumed on both down and up.
     */
    private final static boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode < 0 || keyCode > 255) {
            return false;
        }

        final int evt = event.getAction();
        // The options menu opens on key release; the down event is passed on.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (evt == KeyEvent.ACTION_UP) {
                activity.showOptionsMenu();
            }
            return false;
        }
        // sfxVolume takes the stream volume at the moment the event arrives, and the platform then
        // applies the key itself.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
            return false;
        }

        // Only the down event triggers the scene's back handling, so one press gives one call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (evt == KeyEvent.ACTION_DOWN) {
                onBackButton();
            }
            return true;
        }

        // Update key state

        if (evt == KeyEvent.ACTION_DOWN) {
            // The value 255 is what getKeyState tests for a held key.
            keys[keyCode] = (byte) 255;
            return true;
        }
        if (evt == KeyEvent.ACTION_UP) {
            keys[keyCode] = (byte) 0;
            return true;
        }

        // Other actions, such as ACTION_MULTIPLE, are consumed and leave the key state unchanged.
        return true;
    }

    protected static final boolean onKeyDown(int keyCode, KeyEvent event) {
        return onKeyEvent(keyCode, event);
    }

    protected static final boolean onKeyUp(int keyCode, KeyEvent event) {
        return onKeyEvent(keyCode, event);
    }

    public static final boolean getPrefBoolean(String t, boolean defaultValue) {
        return getPreferences().getBoolean(t, defaultValue);
    }

    /**
     * commit writes synchronously, so every preference setter blocks its caller until the write
     * finishes.
     */
    public static final void setPrefBoolean(String t, boolean value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putBoolean(t, value);
        e.commit();
    }

    public static final int getPrefInt(String t, int defaultValue) {
        return getPreferences().getInt(t, defaultValue);
    }

    public static final void setPrefInt(String t, int value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putInt(t, value);
        e.commit();
    }

    public static final long getPrefLong(String t, long defaultValue) {
        return getPreferences().getLong(t, defaultValue);
    }

    public static final void setPrefLong(String t, long value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putLong(t, value);
        e.commit();
    }

    public static final float getPrefFloat(String t, float defaultValue) {
        return getPreferences().getFloat(t, defaultValue);
    }

    public static final void setPrefFloat(String t, float value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putFloat(t, value);
        e.commit();
    }

    public static final String getPrefString(String t, String defaultValue) {
        return getPreferences().getString(t, defaultValue);
    }

    public static final void setPrefString(String t, String value) {
        SharedPreferences.Editor e = getPreferences().edit();
        e.putString(t, value);
        e.commit();
    }

    /**
     * Created lazily, so it works even if called before onApplicationCreate sets the field, as
     * long as application is set.
     */
    public static final SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(application);
        }
        return preferences;
    }

    /**
     * Synchronized on the class like clearRenderFlag, so no flag change is lost. Clearing a
     * pending free means that if the surface is destroyed and recreated before the loop runs, only
     * the init bit is left.
     */
    protected static final synchronized void onSurfaceCreated(SurfaceHolder holder) {
        render_flags &= ~FLAG_SURFACE_FREE;
        render_flags |= FLAG_SURFACE_INIT;
    }

    /**
     * Sizes and ratios are updated before the ready bit is raised, so the loop sees the new sizes
     * when it handles it; each size change raises it again and reruns renderer.onSurfaceChanged.
     */
    protected static final synchronized void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        screenWidth = width;
        screenHeight = height;
        UpdateRatio();
        render_flags |= FLAG_SURFACE_READY;
    }

    /**
     * Cancels a pending surface init, so the loop does not create a renderer surface for a holder
     * that is already gone.
     */
    protected static final synchronized void onSurfaceDestroyed(SurfaceHolder holder) {
        render_flags &= ~FLAG_SURFACE_INIT;
        render_flags |= FLAG_SURFACE_FREE;
    }

    /**
     * Runs on the calling thread, including the engine thread on the first surface ready. Setting
     * the current scene again does nothing. The old scene leaves before the new one is
     * initialized, but only if it was not yet initialized, and then entered. Passing null leaves
     * the old scene and leaves none current.
     */
    public static final void setScene(Scene newScene) {
        if (scene != newScene) {
            if (scene != null) {
                scene.onLeave();
            }
            scene = newScene;
            if (scene != null) {
                if (!scene.isInitialized()) {
                    scene.onInitialize();
                }
                scene.onEnter();
            }
        }
    }

    /**
     * Throws unless called on the thread of the main Looper.
     */
    protected static void throwIsNotMainThread() {
        if (!isMainThread()) {
            throw new RuntimeException("Not in Main Thread");
        }
    }

    /**
     * Throws unless called on the ThreadAction object, so it always throws in temporal mode.
     */
    protected static void throwIsNotActionThread() {
        if (!isActionThread()) {
            throw new RuntimeException("Not in onAction Thread");
        }
    }

    protected static void throwIsNotRenderThread() {
        if (isRenderThread()) {
        }
    }

    public static boolean isMainThread() {
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }

    /**
     * Names equal to the empty string get the shared default pack from getDefaultPack; any other
     * name builds a new Pack on each call.
     */
    public static final Pack loadPack(String packName) {
        if ("".equals(packName)) {
            return getDefaultPack();
        } else {
            return new Pack(packName);
        }
    }

    /**
     * Virtual to screen pixels: with divRatioX 2.25, 100 becomes 225.
     */
    public static final float Buffer2ScreenX(float x) {
        return divRatioX * x;
    }

    public static final float Buffer2ScreenY(float y) {
        return divRatioY * y;
    }

    /**
     * Screen to virtual pixels: with mulRatioX of about 0.444, 225 becomes 100.
     */
    public static final float Screen2BufferX(float x) {
        return mulRatioX * x;
    }

    public static final float Screen2BufferY(float y) {
        return mulRatioY * y;
    }

    /**
     * Only raises bits; the work happens in the loops. In temporal mode the action quit bit ends
     * the loop first. In balanced mode the action thread stops on it, and the render thread stops
     * after the surface free and renderer free handlers run. The last loop to stop ends the
     * process in syncQuit.
     */
    public static final synchronized void Quit() {
        render_flags |= FLAG_SURFACE_FREE | FLAG_RENDERER_FREE;
        action_flags |= FLAG_ACTION_QUIT;
    }

}
