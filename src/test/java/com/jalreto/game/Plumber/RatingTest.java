/*
 * Seeds a game count of ten in the default shared preferences before launch. It then checks that
 * the start shows the rating dialog, that Rate now opens the store page, and that the never-ask
 * flag and ask count are stored.
 */
package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GLRunner.class)
public class RatingTest {
	/** Job 16: ten games counted ask for a rating at start; Rate now opens the store, never again. */
	@Test
	public void tenGamesAskForARating() {
		// commit writes at once, so the app's start reads 10 rather than the default.
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("prefGameCount", 10).commit();
		Host host = Game.launch();
		assertTrue(host.saw("[dialog] About Plumber | Do you like Plumber? Please rate it in the store."));
		host.click("Rate now");
		assertTrue(host.saw("[intent] android.intent.action.VIEW market://details?id=com.jalreto.game.Plumber"));
		// Reloaded so the assertions check what the click stored, not only the fields in memory.
		Prefs.loadPreferences(RuntimeEnvironment.getApplication());
		assertTrue(Prefs.prefAsk4RateNeverAskAgain);
		assertEquals(1, Prefs.prefAskedMarketCount);
		host.close();
	}
}
