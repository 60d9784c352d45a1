/*
 * Stand-in for the maker's cross-promotion service (MMUSIA), whose server is not here. Init
 * answers at once with one app of the day, whose icon is a plain placeholder; launch opens the
 * more-games screen; opening the app of the day starts its store page.
 */
package com.jalreto.mmusia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public class MMUSIA {
	/**
	 * What the service answered: null until Init.
	 */
	public static volatile Api api;

	public static class Api {
		public final int appodayId;
		public final String appodayPackage;
		public final String appodayIconUrl;

		Api(int appodayId, String appodayPackage, String appodayIconUrl) {
			this.appodayId = appodayId;
			this.appodayPackage = appodayPackage;
			this.appodayIconUrl = appodayIconUrl;
		}
	}

	public void Init(Activity activity, String lang, String refComplement) {
		Init(activity, lang, refComplement, false, false, 0, 0);
	}

	public void Init(Activity activity, String lang, String refComplement, boolean notify, boolean appOfTheDay,
			int first, int every) {
		System.out.println("[mmusia] init " + lang + " " + refComplement);
		if (api == null)
			api = new Api(1, "com.example.appoftheday", "placeholder:appoftheday");
	}

	public static void launch(Activity activity, int page) {
		activity.startActivity(new Intent(activity, MMUSIAMoreGamesActivity.class));
	}

	public static void openAppOfTheDay(Activity activity) {
		if (api != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + api.appodayPackage));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}
}
