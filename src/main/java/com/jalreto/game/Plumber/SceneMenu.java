/*
 * Runs the main menu scene. A shared factor climbs from 0 to 4, and each quarter slides one bottom
 * button up from below the screen. Button presses and the back key switch the layout between the
 * main view, the start panel and the quit prompt. Each switch resets both factors so the
 * transitions replay, and it passes an id to call(); those ids match the cases in onCall, which
 * show or hide the ads.
 */
package com.jalreto.game.Plumber;

import android.content.Intent;
import android.util.Log;

import com.elrinix.Engine;
import com.elrinix.node.Scene;
import com.elrinix.utils.MathUtils;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public final class SceneMenu extends Scene implements UIButton.OnDispatchTouchDownListener, UIButtonFeedback.OnDispatchTouchListener {
	public static float factor;
	LayoutMenu layout; 
	
	@Override
	public void onAction() {
		// At 0.025 per frame, the full sequence of four slides takes 160 frames.
		if (factor < 4) factor +=0.025f; else factor = 4;
		
		if (!layout.quit && !layout.start) {
			// Each button eases from the bottom edge to y 380 within its own unit of factor, so
			// the buttons arrive one after another.
			if (factor < 1) layout.appOfDay.setY(MathUtils.lerpOvershoot(Engine.getVirtualHeight(), Engine.scalei(380) , factor));
			if (factor < 2) layout.btnFacebook.setY(MathUtils.lerpOvershoot(Engine.getVirtualHeight(), Engine.scalei(380) , factor -1));
			if (factor < 3) layout.btnShare.setY(MathUtils.lerpOvershoot(Engine.getVirtualHeight(), Engine.scalei(380) , factor-2));
			if (factor < 4) layout.btnSettings.setY(MathUtils.lerpOvershoot(Engine.getVirtualHeight(), Engine.scalei(380) , factor-3));
		}
		super.onAction();
	}
	
	@Override
	public void onBackButton() {
		if (layout!=null) {
			// Back presses are handled only once the layout's transition has finished (factor 1).
			// A back press closes the start panel, cancels the quit prompt, or otherwise opens the
			// quit prompt.
			if (layout.factor == 1) {
				if (layout.start) {
					layout.goback = true;
					layout.start = false;
					layout.factor = 0;
					this.factor = 0;
					call(1);
				} else if (layout.quit) {
					layout.quitBack =true;
					layout.quit = false;
					layout.start = false;
					layout.goback = false;
					layout.factor = 0;
					this.factor = 0;
					call(3);
				} else {
					layout.quit = true;
					layout.goback = false;
					layout.start= false;
					layout.quitBack = false;
					this.factor = 0;
					layout.factor = 0;
					call(2);
				}
			}
			super.onBackButton();
		}
	}

	@Override
	public void onCall(int id, Object value) {
		switch(id) {
		case 0: // Play
			App.hideAdSquare();
			App.showAdBanner();
			break;
		case 1: // Back
			App.hideAdBanner();
			App.hideAdSquare();
			break;
		case 2: // Quit
			App.showAdSquare();
			App.hideAdBanner();
			break;
		case 3: // Back
			App.hideAdBanner();
			App.hideAdSquare();
			break;
		}
	}
	
	@Override
	public void onDispatchTouchDown(int id) {
		Log.d("CLICK", "" + id);
		
		switch(id) {
		case App.ID_BTN_MENU_PLAY:
			Engine.track("menu/play");
			// Opens the start panel; the arcade and challenge buttons handle the actual choice of
			// game mode.
			layout.start = true;
			layout.goback = false;
			layout.quitBack = false;
			layout.factor = 0;
			call(0);
			break;
		case App.ID_BTN_MENU_MOREGAMES:
			App.showIntertitial();
			Engine.track("menu/moregames");
			Engine.getContext().startActivity(new Intent(Engine.getContext(), MMUSIAMoreGamesActivity.class));
			break;
		case App.ID_BTN_MENU_ARCADE:
			Engine.track("menu/arcade");
			ScenePlay.gameMode = EnumGameMode.ARCADE;
			layout.factor = 1;
			Engine.setScene(App.scenePlay);
			break;
			
		case App.ID_BTN_MENU_CHALLENGE:
			Engine.track("menu/challenge");
			ScenePlay.gameMode = EnumGameMode.CHALLENGE;
			layout.factor = 1;
			Engine.setScene(App.sceneSelectorPack);
			break;
		case App.ID_BTN_MENU_SHARE:
			Engine.track("menu/share");
			// Each "%1s" is replaced literally with the app name rather than formatted.
			final String title = Engine.getResString(R.string.res_share_title).replace("%1s", Engine.getResString(R.string.app_name));
			String subject = Engine.getResString(R.string.res_share_subject).replace("%1s", Engine.getResString(R.string.app_name));
			String text = Engine.getResString(R.string.res_share_txt).replace("%1s", Engine.getResString(R.string.app_name));

			Intent intent = new Intent(android.content.Intent.ACTION_SEND, null);
			intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					text);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			intent.setType("text/*");
			Engine.getContext().startActivity(Intent.createChooser(intent, title));

			break;
		case App.ID_BTN_MENU_FACEBOOK:
			Engine.track("menu/facebook");
			Engine.showFacebookPage();
			break;
		case App.ID_BTN_MENU_SETTINGS:
			Engine.track("menu/settings");
			Engine.setScene(App.sceneSettings);
			break;
		case App.ID_BTN_MENU_QUIT: //quit
			Engine.track("menu/quit");
			Engine.Quit();
		break;
		case App.ID_BTN_MENU_NO: // quit back
			// Acts the same as the back key when the quit prompt is open.
			if (layout.factor == 1) {
				layout.quitBack =true;
				layout.quit = false;
				layout.start = false;
				layout.goback = false;
				layout.factor = 0;
				this.factor = 0;
				call(3);
			}
			break;
		case App.ID_PLUMBER2: // plumber2
			Log.d("CLICK", "PLUMBER2");
			// The doubled percent signs come out as literal percent signs, so the referrer reads
			// "&referrer=utm_source%3DPlumber1%26utm_medium%3DPlumber1%26utm_campaign%3DPlumber1".
			Engine.showMarket("com.jalreto.game.Plumber2",
			String.format(
			"&referrer=utm_source%%3D%s%%26utm_medium%%3D%s%%26utm_campaign%%3D%s", "Plumber1", "Plumber1", "Plumber1")
			);
			Engine.track("menu/plumber2");
			break;
		}
	}
	
	@Override
	public void onEnter() {
		// Resetting factor makes the bottom buttons slide in again each time the menu appears.
		factor = 0;
		for (int i = 0 ; i < 20 ; i++) {
			layout.bubbleArray.allocate();
		}
		layout.btnSettings.resetBackground();
		// Restores the ad state of the start panel if it was open when the scene was left.
		if (layout.start == true) this.call(0);
		super.onEnter();
	}

	@Override
	public void onInitialize() {
		// onCall does not touch layout, so this call can run before layout is created.
		call(0);
		layout = new LayoutMenu();
		layout.btnPlay.setTouchDownListener(this);
		layout.btnMoreGames.setTouchDownListener(this);
		layout.btnYes.setTouchDownListener(this);
		layout.btnNo.setTouchDownListener(this);
		// The confirmation buttons stay disabled until the quit prompt needs them.
		layout.btnYes.setEnabled(false);
		layout.btnNo.setEnabled(false);
		layout.btnChallenge.setTouchDownListener(this);
		layout.btnArcade.setTouchDownListener(this);
		layout.btnShare.setTouchDownListener(this);
		layout.btnFacebook.setTouchDownListener(this);
		layout.btnSettings.setTouchDownListener(this);


		addChild(layout);
		call(1);
		super.onInitialize();
	}
	
}
