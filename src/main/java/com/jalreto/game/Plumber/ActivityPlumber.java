/*
 * Main game activity: on creation it loads preferences, starts MMUSIA, records the installed
 * version and may ask the player to rate the game before setting up progress and ad views. It adds
 * four options entries whose ids onOptionsItemSelected dispatches on, and onPrepareOptionsMenu may
 * hide some of them. The about and rating dialogs read and write the static fields of Prefs,
 * saving them right after each change.
 */
package com.jalreto.game.Plumber;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrinix.Activity;
import com.elrinix.Engine;
import com.elrinix.menus.MenuEx;
import com.elrinix.menus.MenuItemEx;
import com.elrinix.node.Scene;
import com.jalreto.mmusia.MMUSIA;

public final class ActivityPlumber extends Activity {

	/**
	 * Reads versionName through the engine's context; if the package lookup fails, the stack trace
	 * is printed and an empty string is returned.
	 */
	public static String getAppVersion() {
		String ver = "";
		try {
			ver = Engine.getContext().getPackageManager()
					.getPackageInfo(Engine.getContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ver;
	}

	public static void showAbout() {
		Context ctx = Engine.getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		LayoutInflater li = LayoutInflater.from(ctx);
		View custom = li.inflate(R.layout.about, null);
		WebView wv = (WebView) custom.findViewById(R.id.webAbout);
		String data = Engine.getResString(R.string.about);
		// Fills the about text's placeholders with the version, the history text and the two
		// market URLs, then turns line breaks into HTML breaks because the text is loaded as HTML.
		data = data.replace("¤1¤", getAppVersion());
		data = data.replace("¤2¤", Engine.getResString(R.string.about_history));
		data = data.replace("¤3¤", Engine.getMarket().getCurrentGameUrl());
		data = data.replace("¤4¤", Engine.getMarket().getPublisherUrl());
		data = data.replace("\n", "<br/>");
		wv.loadDataWithBaseURL(null, data, "text/html", "utf-8", "about:blank");
		builder.setView(custom);
		builder.setIcon(R.drawable.icon32);
		builder.setCancelable(true);
		builder.setTitle(String.format(
				Engine.getResString(R.string.about_title),
				Engine.getResString(R.string.app_name)));
		// The listener is empty; pressing the button just closes the dialog.
		builder.setPositiveButton(Engine.getResString(R.string.res_close),
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {
					}
				});
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Prefs.loadPreferences(this);
		MMUSIA m = new MMUSIA();
		m.Init(this, this.getString(com.jalreto.game.Plumber.R.string.mmusia_lang), "-Plumber", true, true, 0, 3);
		// Saves the running version whenever it differs from the stored one, so each version
		// change is written once.
		if (!getAppVersion().equals(Prefs.prefLastVersion)) {
			Prefs.prefLastVersion = getAppVersion();
			Prefs.savePreferences(this);
		}
		// Asks once per bracket of ten played games. Example: 25 games gives bracket 2; if 1 is
		// stored, they differ, so 2 is stored and the dialog shows, and at 29 games nothing
		// happens. The >0 check skips the first ten games and the never-ask flag stops prompts
		// entirely.
		if (((Prefs.prefGameCount / 10) != Prefs.prefAskedMarketCount)
				&& (Prefs.prefAsk4RateNeverAskAgain == false)) {
			if ((Prefs.prefGameCount / 10) > 0) {
				Prefs.prefAskedMarketCount = (Prefs.prefGameCount / 10);
				showAsk4Rate();
				Prefs.savePreferences(this);
			}
		}

		ManagerProgress.init();
		App.onCreateAdViews();
	}

	@Override
	public boolean onCreateOptionsMenu(MenuEx menu) {
		super.onCreateOptionsMenu(menu);
		MenuItemEx mnu;
		// onOptionsItemSelected switches on ids 0, 2, 3 and 4; no entry here uses id 1.
		mnu = menu.add(Menu.NONE, 0, Menu.NONE, R.string.res_quit);
		mnu.setIcon(android.R.drawable.ic_menu_revert);
		mnu = menu.add(Menu.NONE, 2, Menu.NONE, R.string.res_mmusia_menu);
		mnu.setIcon(R.drawable.mmusiaicon);
		mnu = menu.add(Menu.NONE, 3, Menu.NONE, String.format(Engine.getResString(R.string.about_title), Engine.getResString(R.string.app_name)));
		mnu.setIcon(R.drawable.icon32);
		mnu = menu.add(Menu.NONE, 4, Menu.NONE, "Privacy Policy");
		mnu.setIcon(android.R.drawable.ic_menu_info_details);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItemEx item) {
		super.onOptionsItemSelected(item);
		Scene s;
		switch (item.getItemId()) {
		// Outside the menu, Quit acts as Back: any scene other than SceneMenu returns to
		// App.sceneMenu, while the menu scene or no scene ends the engine.
		case 0:
			s = Engine.getScene();
			if (s != null && !(s instanceof SceneMenu)) {
				Engine.setScene(App.sceneMenu);
			} else {
				Engine.Quit();
			}
			break;
		case 2:
			MMUSIA.launch(this, 0);
			break;
		case 3:
			showAbout();
			break;
		case 4:
			Engine.showPrivacyPolicy();
			break;
		}
		return true;
	}
	
	@Override
	public boolean  onPrepareOptionsMenu(MenuEx menu){
		// Hides items by position, not by id: the second and fourth items in the menu, whatever
		// ids they carry.
		if (Engine.isiDTGV()){
			menu.getItem(1).setVisible(false);
			menu.getItem(3).setVisible(false);
		} 
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The Yes/No buttons belong to the layout, not to the dialog, so each listener dismisses the
	 * dialog itself through the AlertDialog returned by show().
	 */
	public void showAsk4Rate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater li = LayoutInflater.from(this);
		View custom = li.inflate(R.layout.ask4rate, null);
		Button btnYes = (Button) custom.findViewById(R.id.btnAskYes);
		Button btnNo = (Button) custom.findViewById(R.id.btnAskNo);
		final CheckBox chkNo = (CheckBox) custom
				.findViewById(R.id.chkNeverAskAgain);
		chkNo.setChecked(false);
		builder.setView(custom);
		builder.setIcon(R.drawable.icon32);
		builder.setCancelable(true);
		builder.setTitle(String.format(
				Engine.getResString(R.string.about_title),
				Engine.getResString(R.string.app_name)));
		TextView text = (TextView) custom
				.findViewById(R.id.txtAskRating);
		text.setText(String.format(
				Engine.getResString(R.string.ask4rate_text),
				Engine.getResString(R.string.app_name)));
		final AlertDialog ald = builder.show();
		btnYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ald.dismiss();
				Engine.showMarketUpdate();
				Prefs.prefAsk4RateNeverAskAgain = true;
				Prefs.savePreferences(ActivityPlumber.this);
				Engine.getTracker().track("Ask4Rate/Yes");
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ald.dismiss();
				// No stops future prompts only when the checkbox is ticked; otherwise the next
				// ten-game bracket asks again.
				Prefs.prefAsk4RateNeverAskAgain = chkNo.isChecked();
				Prefs.savePreferences(ActivityPlumber.this);
				if (Prefs.prefAsk4RateNeverAskAgain) {
					Engine.getTracker().track("Ask4Rate/Later/NeverAgain");
				} else {
					Engine.getTracker().track("Ask4Rate/Later");
				}
			}
		});
	}

}
