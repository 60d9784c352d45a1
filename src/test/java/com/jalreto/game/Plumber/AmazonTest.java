/*
 * Starts the app with "Amazon" as the host's second argument, then checks the store link in the
 * About dialog and that interstitials come from the Amazon ad log.
 */
package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.AdManager;
import com.elrinix.Engine;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class AmazonTest {
	/** Job 21: the Amazon build links to the Amazon store and shows Amazon interstitials. */
	@Test
	public void amazonStoreAndInterstitials() {
		Host host = new Host(false, "Amazon");
		assertTrue(host.runUntil(() -> Engine.getScene() instanceof SceneMenu, 15000));
		Game.settle(host);
		assertTrue(Engine.isAmazon());
		host.menu("About Plumber");
		// The About text must carry the Amazon store link with the package name.
		assertTrue(host.saw("Rate the game: http://www.amazon.com/gp/mas/dl/android?p=com.jalreto.game.Plumber"));
		host.click("Close");
		Game.tap(host, Game.MORE_GAMES);
		host.run(200);
		assertTrue(host.saw("[amazon ads] interstitial shown"));
		AdManager.addInterstitialAd("ANOTHER_UNIT", null);
		// Id 1 is the second unit, the one just added, and its reload must show again.
		int mark = Game.showSpentAdThenReload(host, 1);
		assertTrue(host.sawSince(mark, "[amazon ads] interstitial shown"));
		host.close();
	}
}
