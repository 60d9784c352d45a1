/*
 * Holds the app's settings and counters in static fields and reads or writes them all together in
 * the default SharedPreferences.
 */
package com.jalreto.game.Plumber;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
	public static String  prefLastVersion   = "";
	public static boolean prefAboutAtStart = false;	
	public static int prefStartCount;
	public static int prefGameCount;
	public static int prefAskedMarketCount;
	public static boolean prefAsk4RateNeverAskAgain = false;

	private static boolean savingPrefs = false;

	public static void loadPreferences(Context c) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
		// The defaults used here differ from the field initialisers, "0" against "" and true
		// against false, so the values read before and after loading differ.
		prefLastVersion		= preferences.getString("LastVersion", "0");
		prefAboutAtStart 	= preferences.getBoolean("AboutAtStart", true);		
		prefStartCount 		= preferences.getInt("prefStartCount", 0);
		prefGameCount 		= preferences.getInt("prefGameCount", 0);
		prefAskedMarketCount 		= preferences.getInt("prefAskedMarketCount", 0);
		prefAsk4RateNeverAskAgain 		= preferences.getBoolean("prefAsk4RateNeverAskAgain", false);
	}
	

	public static void savePreferences(Context c) {
		// The flag skips a save requested while another save is still running in this method.
		if (!savingPrefs) {
			savingPrefs = true;
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("LastVersion", prefLastVersion);
			edit.putBoolean("AboutAtStart", prefAboutAtStart);
			edit.putInt("prefStartCount", prefStartCount);
			edit.putInt("prefGameCount", prefGameCount);
			edit.putInt("prefAskedMarketCount", prefAskedMarketCount);
			edit.putBoolean("prefAsk4RateNeverAskAgain", prefAsk4RateNeverAskAgain);

			// commit() writes synchronously on the calling thread, so the flag is cleared only
			// after the data is stored.
			edit.commit();
			savingPrefs = false;
		}
	}
}
