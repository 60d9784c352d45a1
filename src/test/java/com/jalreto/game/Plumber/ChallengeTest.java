/*
 * Plays challenge level 1-1 from the menu and checks the tutorial hint, a water timer that grows,
 * and the win: three stars, the unlock of the next level and the win screen's Share, Retry and
 * Next buttons.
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
public class ChallengeTest {
	/** Job 11: level 1-1 with its tutorial hint, the water timer, the win screen and its buttons. */
	@Test
	public void firstLevelIsWonAndTheNextUnlocked() {
		Host host = Game.launch();
		Game.playLevel(host, 0);
		assertTrue(ScenePlay.layoutPlay.nodeTuto.isVisible());
		// The timer counts up while playing, so after 500 more steps it must be larger.
		int timer = ScenePlay.layoutPlay.nodeWater.timer;
		host.run(500);
		assertTrue(ScenePlay.layoutPlay.nodeWater.timer > timer);
		// One tap on cell 47 solves this level, so the mode leaves play at once.
		Game.tap(host, Game.CELL_47);
		assertNotEquals(Game.MODE_PLAY, ScenePlay.mode);
		Game.awaitWin(host);
		assertEquals(3, ManagerProgress.getStars(0, 0));
		assertEquals(1, App.maxLevel);
		// The unlock is also written to the stored progress, not only to App.maxLevel.
		assertTrue(host.progress().contains("maxLevel=1"));
		Game.tap(host, Game.SHARE_WIN);
		host.run(200);
		assertTrue(host.saw("[intent] android.intent.action.CHOOSER"));
		Game.tap(host, Game.RETRY);
		// Retry replays the same level, index 0.
		assertTrue(host.runUntil(() -> ScenePlay.level == 0 && ScenePlay.mode == Game.MODE_PLAY, 3000));
		host.run(2000);
		Game.tap(host, Game.CELL_47);
		Game.awaitWin(host);
		Game.tap(host, Game.NEXT);
		// Next goes to index 1.
		assertTrue(host.runUntil(() -> ScenePlay.level == 1 && ScenePlay.mode == Game.MODE_PLAY, 3000));
		host.close();
	}
}
