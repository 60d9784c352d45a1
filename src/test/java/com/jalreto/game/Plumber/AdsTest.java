package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.AdManager;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class AdsTest {
	/**
	 * Job 17: the banner shows in the play choice and hides on the menu, the square on the quit
	 * prompt; the interstitial is loaded, shown, dismissed and loaded again.
	 */
	@Test
	public void bannerSquareAndInterstitial() {
		Host host = Game.launch();
		int mark = host.mark();
		Game.tap(host, Game.PLAY);
		Game.settle(host);
		assertTrue(host.sawSince(mark, "[ads] banner shown"));
		mark = host.mark();
		host.back();
		Game.settle(host);
		assertTrue(host.sawSince(mark, "[ads] banner hidden"));
		mark = host.mark();
		host.back();
		Game.settle(host);
		assertTrue(host.sawSince(mark, "[ads] square shown"));
		host.back();
		Game.settle(host);
		assertTrue(App.adIsReady);
		mark = host.mark();
		Game.tap(host, Game.MORE_GAMES);
		host.run(200);
		assertTrue(host.sawSince(mark, "interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID shown"));
		assertTrue(host.sawSince(mark, "interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID dismissed"));
		assertTrue(host.sawSince(mark, "interstitial YOUR_ADMOB_INTERSTITIAL_UNIT_ID loaded"));
		assertTrue(App.adIsReady);
		// A shown ad is spent: showing it again does nothing, and the next load shows again.
		AdManager.addInterstitialAd("ANOTHER_UNIT", null);
		mark = Game.showSpentAdThenReload(host, 1);
		assertTrue(host.sawSince(mark, "interstitial ANOTHER_UNIT shown"));
		host.close();
	}
}
