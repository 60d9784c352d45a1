/*
 * Checks that More games first shows the interstitial, which the launch must already have loaded.
 * It then checks that the cross-promotion screen is on top, and that Back returns to the game
 * activity.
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

@RunWith(GLRunner.class)
public class MoreGamesTest {
	/** Job 5: More games shows the loaded interstitial, then the more-games screen. */
	@Test
	public void moreGamesShowsTheInterstitialAndTheScreen() {
		Host host = Game.launch();
		assertTrue(App.adIsReady);
		// The log's length before the tap, so only lines printed after it can match.
		int mark = host.mark();
		Game.tap(host, Game.MORE_GAMES);
		host.run(500);
		assertTrue(host.sawSince(mark, "interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown"));
		assertTrue(host.activity() instanceof com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity);
		// The more-games screen is not an engine activity, so back finishes it; the next frame's
		// observe pops it and resumes the game activity.
		host.back();
		assertTrue(host.activity() instanceof ActivityPlumber);
		host.close();
	}
}
