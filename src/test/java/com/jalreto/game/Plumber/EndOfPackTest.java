/*
 * Plays the twentieth level of the first world, solved with a hint, and checks the end of the
 * pack: maxPack rises, the rating prompt shows once, and the end screen shares or starts the next
 * pack.
 */
package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class EndOfPackTest {
	/** Job 13: after the 20th level, the end-of-pack screen and the rating prompt; then the next pack. */
	@Test
	public void lastLevelEndsThePack() {
		Host host = Game.launch();
		// Level index 19 can only be entered when maxLevel reaches it.
		App.maxLevel = 19;
		Game.playLevel(host, 19);
		Game.tap(host, Game.HINT);
		host.run(200);
		// Accepting the hint solves the level without a single move.
		host.click("Yes");
		Game.awaitWin(host);
		assertEquals(1, App.maxPack);
		Game.tap(host, Game.NEXT);
		host.run(500);
		assertTrue(host.saw("[dialog] About Plumber | Do you like Plumber? Please rate it in the store. | [Never ask again] | [Rate now] | [Later]"));
		// "Never ask again" sets the preference; "Later" then closes the dialog.
		host.click("Never ask again");
		host.click("Later");
		assertTrue(Prefs.prefAsk4RateNeverAskAgain);
		host.run(1500);
		// The end-of-pack screen has its own button row at y 402, not the win screen's at 422.
		host.tap(60, 402);
		host.run(200);
		assertTrue(host.saw("[intent] android.intent.action.CHOOSER"));
		host.tap(260, 402);
		// The next pack starts at its first level, in play mode.
		assertTrue(host.runUntil(() -> ScenePlay.pack == 1 && ScenePlay.level == 0 && ScenePlay.mode == Game.MODE_PLAY, 3000));
		host.close();
	}
}
