/*
 * Walks the hint rules over levels 1 and 2: the first hint asks first, then solves the level with
 * no stars, and records its solution.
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
public class HintTest {
	/** Job 12: a hint after a warning solves the level; one an hour; a hinted level is solved again. */
	@Test
	public void hintsSolveLevels() {
		Host host = Game.launch();
		// Unlocks levels up to index 2, for the hinted level and the one after it.
		App.maxLevel = 2;
		Game.playLevel(host, 1);
		Game.tap(host, Game.HINT);
		host.run(200);
		assertTrue(host.saw("[dialog] A hint solves this level but gives no stars. You get one hint every 1 hour. Use it now? | [Yes] | [No]"));
		host.click("Yes");
		Game.awaitWin(host);
		assertEquals(0, ManagerProgress.getStars(0, 1));
		// A hinted win gives 0 stars but stores the solution, which later hints reuse.
		assertTrue(ManagerProgress.hasSolution(0, 1));
		Game.tap(host, Game.RETRY);
		assertTrue(host.runUntil(() -> ScenePlay.level == 1 && ScenePlay.mode == Game.MODE_PLAY, 3000));
		host.run(2000);
		int mark = host.mark();
		// A level with a stored solution is solved with no dialog and no hour to wait.
		Game.tap(host, Game.HINT);
		Game.awaitWin(host);
		assertFalse(host.sawSince(mark, "[dialog]"));
		Game.tap(host, Game.NEXT);
		assertTrue(host.runUntil(() -> ScenePlay.level == 2 && ScenePlay.mode == Game.MODE_PLAY, 3000));
		host.run(2000);
		Game.tap(host, Game.HINT);
		host.run(200);
		// The hourly hint is used up, so level 2 only gets the waiting notice.
		assertTrue(host.saw("[dialog] You can ask for a new hint once every 1 hour. | [OK]"));
		host.click("OK");
		// Refusing leaves the level in play.
		assertEquals(Game.MODE_PLAY, ScenePlay.mode);
		host.close();
	}
}
