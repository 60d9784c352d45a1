/*
 * Application class holding the game's global state in static fields: scene instances, counters,
 * button and action ids, text styles, scores, sounds and ad views. onCreateAdViews creates banner
 * and square ad layouts chosen by device class and starts preloading an interstitial; the
 * show/hide helpers do nothing until those layouts exist. onEngineInitialize builds the two
 * layered text styles and fetches the sound handles, so those fields stay null until the engine
 * calls it.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.AdInterstitialListener;
import com.elrinix.AdInterstitialSlot;
import com.elrinix.AdLayoutAdsKit;
import com.elrinix.AdManager;
import com.elrinix.AdMask;
import com.elrinix.AdProvider;
import com.elrinix.AdType;
import com.elrinix.Application;
import com.elrinix.Engine;
import com.elrinix.Parameters;
import com.elrinix.Sound;
import com.elrinix.SoundManager;
import com.elrinix.TextStyle;
import com.elrinix.node.Scene;
import com.elrinix.styles.TextStyleStroked;

import java.util.ArrayList;
import java.util.HashMap;

public final class App extends Application {

	// // Colors //////////////////////////////////////////////////////////////
	public static final int TRANSPARENT = 0xBB000000;
	public static final int RED = 0xFFE53D0A;
	public static final int BLUE = 0xFF3489B9;

	// // SCREENS //////////////////////////////////////////////////////////////
	public static Scene sceneMenu = new SceneMenu();
	public static Scene scenePlay = new ScenePlay();
	public static Scene sceneSettings = new SceneSettings();
	public static Scene sceneSelectorLevel = new SceneSelectorLevel();
	public static Scene sceneSelectorPack = new SceneSelectorPack();

	public static int maxPack;
	public static int maxLevel;

	public static long helpDate = 0;

	/**
	 * The interstitial listener sets this when an ad arrives and clears it on dismissal;
	 * showIntertitial reads it.
	 */
	public static boolean adIsReady = false;

	// // IDs //////////////////////////////////////////////////////////////
	public static final int ID_BTN_MENU_PLAY = 0;
	/**
	 * Ids are unique but not declared in value order.
	 */
	public static final int ID_BTN_MENU_ARCADE = 2;
	public static final int ID_BTN_MENU_CHALLENGE = 3;
	public static final int ID_BTN_MENU_FACEBOOK = 5;
	public static final int ID_BTN_MENU_MOREGAMES = 1;
	public static final int ID_BTN_MENU_SETTINGS = 6;
	public static final int ID_BTN_NEXT = 10;
	public static final int ID_BTN_MENU_QUIT = 8;
	public static final int ID_BTN_MENU_NO = 9;
	public static final int ID_BTN_MENU_SHARE = 4;
	public static final int ID_BTN_MENU_APPOFDAY = 7;
	public static final int ID_BTN_RETRY = 11;
	
	public static final int ID_PLUMBER2 = 90;

	public static final int ID_BTN_SHARE = 12;
	public static final int ID_BTN_RATE = 13;
	public static final int ID_BTN_RETRY_ARCADE = 14;

	public static final int PLAY_HINT = 30;
	public static final int PLAY_RETRY = 31;
	public static final int SHARE_SCORE = 32;

	public static final int ID_GAMEOVER_RETRY = 50;

	public static final int ID_PAUSE_CONTINUE = 60;
	public static final int ID_PAUSE_LEAVE = 61;

	public static final int ID_SETTINGS_ABOUT = 70;

	public static final int ID_NEXT_PACK = 80;

	// // Text styles //////////////////////////////////////////////////////////////
	public static TwoRenderTextStyle<TextStyle, TextStyle> style;
	public static TwoRenderTextStyle<TextStyle, TextStyle> styleTitle;
	

	public final static int ENDPACK_NEXT = 20;
	public final static int TUTO_OK = 40;

	// // SCORES //////////////////////////////////////////////////////////////
	public static HashMap<Integer, ClassStars> stars;
	public static ArrayList<Integer> solutions;
	public static int scoreArcade = 0;

	// // Sounds  ///////////////////////////////////////////////////////////////
	public static Sound sndClick;
	public static Sound sndPop;
	public static Sound sndFlush;
	public static Sound sndStars;
	public static Sound sndSlide;
	public static Sound sndBip;
	
	public static boolean showTuto;

	// // Ad's Views /////////////////////////////////////////////////////////////
	private static AdLayoutAdsKit smallAds;
	private static AdLayoutAdsKit squareAds;

	/**
	 * hd() and md() classify the screen by its diagonal; any diagonal above 736 is also above 577,
	 * so an hd screen always counts as md too.
	 */
	public static boolean hd() {
		return Engine.getScreenDiagonal() > 736;
	}

	/**
	 * The four show/hide helpers do nothing until onCreateAdViews has assigned the layouts.
	 */
	public static void hideAdBanner() {
		if (smallAds != null)
			smallAds.hide();
	}

	public static void hideAdSquare() {
		if (squareAds != null)
			squareAds.hide();
	}

	public static void showAdBanner() {
		if (smallAds != null)
			smallAds.show();
	}

	public static void showAdSquare() {
		if (squareAds != null)
			squareAds.show();
	}

	public static boolean md() {
		return Engine.getScreenDiagonal() > 577;
	}

	public static void onCreateAdViews() {
		// Big tablets and tablets get a smart banner, other devices a standard banner; every
		// device also gets one square ad.
		if (Engine.isBigTablet())
			AdManager.add(smallAds = new AdLayoutAdsKit(AdType.SMARTBANNER,
					AdProvider.ADMOBMEDIATION,
					"YOUR_ADMOB_BIG_TABLET_BANNER_UNIT_ID"));
		else if (Engine.isTablet())
			AdManager.add(smallAds = new AdLayoutAdsKit(AdType.SMARTBANNER,
					AdProvider.ADMOBMEDIATION,
					"YOUR_ADMOB_TABLET_BANNER_UNIT_ID"));
		else
			AdManager.add(smallAds = new AdLayoutAdsKit(AdType.BANNER,
					AdProvider.ADMOBMEDIATION,
					"YOUR_ADMOB_BANNER_UNIT_ID"));
		AdManager.add(squareAds = new AdLayoutAdsKit(AdType.SQUARE,
				AdProvider.ADMOBMEDIATION,
				"YOUR_ADMOB_SQUARE_UNIT_ID"));
		// Centres the square ad: each margin is half the space left around the box sized by
		// dpi(300) and dpi(250). Example: if dpi(300) gives 300 on a 480-pixel-wide screen, the
		// left margin is (480 − 300) / 2 = 90.
		squareAds.setMarginLeft((int) ((Engine.getScreenWidth() - Engine
				.dpi(300)) / 2.0F));
		squareAds.setMarginTop((int) ((Engine.getScreenHeight() - Engine
				.dpi(250)) / 2.0F));
		onPrepareIntertitial();
	}

	private static void onPrepareIntertitial() {
		// Keeps one interstitial loaded: receiving an ad marks it ready, and dismissing it clears
		// the flag and at once preloads the next one at index 0.
		AdInterstitialListener onAskAd = new AdInterstitialListener() {
			public void onDismissScreen(AdInterstitialSlot slot) {
				adIsReady = false;
				AdManager.preloadInterstitialAd(0);
			}

			public void onReceiveAd(AdInterstitialSlot slot) {
				adIsReady = true;
			}
		};
		AdManager.addInterstitialAd("YOUR_ADMOB_INTERSTITIAL_UNIT_ID", onAskAd);
		AdManager.preloadInterstitialAd(0);
	}
	/**
	 * Returns false and shows nothing while no ad has been received; it leaves adIsReady set, and
	 * only onDismissScreen clears it.
	 */
	public static boolean showIntertitial() {
		boolean res = false;
		if (adIsReady){
			AdManager.showInterstitialAd(0);
			res = true;
		}
		return res;
	}	
	@Override
	public Parameters getParameters() {
		return new AppParams();
	}

	@Override
	public void onEngineInitialize() {
		AdMask.setColor(0xDD876600);
		
		// The body style and the title style are built the same way and differ only in size (28
		// against 48, scaled). Each pairs a gradient styler and a stroked style with the same
		// typeface and colours, and the stroked one is passed first to TwoRenderTextStyle.
		GradiantStyler g = new GradiantStyler(Color.rgb(228, 111, 17), Color.rgb(250, 202, 2));
		g.setSize(Engine.scalei(28));
		g.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		TextStyleStroked s = new TextStyleStroked();
		s.setStrokeWidth(Engine.scalei(2));
		s.setStrokeColor(Color.rgb(154, 58, 46));
		s.setSize(Engine.scalei(28));
		s.setColor(Color.rgb(255, 180, 0));
		s.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		style = new TwoRenderTextStyle<TextStyle,TextStyle > (s, g);
		
		GradiantStyler gt = new GradiantStyler(Color.rgb(228, 111, 17), Color.rgb(250, 202, 2));
		gt.setSize(Engine.scalei(48));
		gt.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		TextStyleStroked st = new TextStyleStroked();
		st.setStrokeWidth(Engine.scalei(2));
		st.setStrokeColor(Color.rgb(154, 58, 46));
		st.setSize(Engine.scalei(48));
		st.setColor(Color.rgb(255, 180, 0));
		st.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		styleTitle = new TwoRenderTextStyle<TextStyle,TextStyle > (st, gt);

		/** Sounds **/
		sndClick = SoundManager.get(K.SFX_CLICK);
		sndPop = SoundManager.get(K.SFX_POP);
		sndFlush = SoundManager.get(K.SFX_FLUSH);
		sndStars = SoundManager.get(K.SFX_STARS);
		sndSlide = SoundManager.get(K.SFX_SLIDE);
		sndBip = SoundManager.get(K.SFX_BIP);

	}
}
