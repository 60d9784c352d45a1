/*
 * Wins level 0 and turns sound effects off, then clears the in-memory progress and preferences. It
 * reruns what a new process does on start and checks that the values are read back from storage.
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
public class PersistenceTest {
	/** Job 19: progress and preferences are read back when the app starts again. */
	@Test
	public void progressAndPreferencesSurviveARestart() {
		Host host = Game.launch();
		Game.playLevel(host, 0);
		Game.tap(host, Game.CELL_47);
		Game.awaitWin(host);
		Engine.setSFXEnabled(false);
		host.close();
		// Cleared first, so the assertions below pass only if the values come back from what was
		// saved.
		App.maxLevel = 0;
		App.stars = null;
		Prefs.prefGameCount = 0;
		// What a new process does when it starts.
		RuntimeEnvironment.getApplication().onCreate();
		Prefs.loadPreferences(RuntimeEnvironment.getApplication());
		ManagerProgress.init();
		// The win on pack 0, level 0 stored three stars, counted one game and raised maxLevel from
		// 0 to 1.
		assertEquals(1, App.maxLevel);
		assertEquals(3, ManagerProgress.getStars(0, 0));
		assertEquals(1, Prefs.prefGameCount);
		assertFalse(Engine.isSFXEnabled());
	}
}
