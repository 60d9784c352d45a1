package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class ArcadeTest {
	/**
	 * Job 14: countdown, the tutorial's first clear and step, game over when the gauge fills with
	 * the best score kept, Share score and Retry.
	 */
	@Test
	public void arcadeToGameOver() {
		Host host = Game.launch();
		Game.tap(host, Game.PLAY);
		Game.settle(host);
		Game.tap(host, Game.ARCADE);
		Game.await(host, ScenePlay.class);
		assertEquals(EnumGameMode.ARCADE, ScenePlay.gameMode);
		assertFalse(ScenePlay.started);
		assertTrue(host.runUntil(() -> ScenePlay.started, 5000));
		host.run(1000);
		Game.tap(host, Game.CELL_18);
		assertTrue(host.runUntil(() -> ScenePlay.layoutPlay.tuto_step == 1 && !ScenePlay.layoutPlay.isEnabled(), 10000));
		assertTrue(Integer.parseInt(ScenePlay.layoutPlay.textLeft.getText()) > 0);
		host.run(1000);
		host.tap(160, 332);
		assertTrue(ScenePlay.layoutPlay.isEnabled());
		// The fifth step, the flush, offers "never".
		ScenePlay.layoutPlay.tuto_step = 4;
		host.run(6000);
		Game.turnFirst(host, Game.row(3, -1, null));
		assertTrue(host.runUntil(() -> ScenePlay.layoutPlay.tuto_step == 5 && !ScenePlay.layoutPlay.isEnabled(), 10000));
		host.run(1000);
		host.tap(270, 400);
		assertFalse(App.showTuto);
		assertTrue(host.progress().contains("showTuto=false"));
		host.tap(160, 332);
		int score = Integer.parseInt(ScenePlay.layoutPlay.textLeft.getText());
		// The gauge is kept nearly full, past the drain of the clear.
		NodeWater water = ScenePlay.layoutPlay.nodeWater;
		assertTrue(host.runUntil(() -> {
			water.timer = Math.max(water.timer, water.max - 2);
			return host.saw("screenview /1.0/arcade/gameover/" + score);
		}, 10000));
		assertEquals(score, App.scoreArcade);
		assertTrue(host.progress().contains("bestArcade=" + score));
		host.run(1500);
		host.tap(270, 252);
		host.run(200);
		assertTrue(host.saw("TEXT=I scored " + score + " points in Plumber!"));
		host.tap(160, 380);
		assertTrue(host.runUntil(() -> !ScenePlay.started, 1000));
		assertTrue(host.runUntil(() -> ScenePlay.started, 5000));
		host.close();
	}
}
