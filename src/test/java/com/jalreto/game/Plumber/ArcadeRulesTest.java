package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.GLRunner;
import host.Host;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(GLRunner.class)
public class ArcadeRulesTest {
	private static final int CURVE = 0, STRAIGHT = Game.STRAIGHT, TEE = 2;

	/**
	 * Arcade scoring: 10 a cleared pipe, times the bonus of the round, doubled for more than two
	 * outlets at once; a block stops the water, a lock stays put, a flush drains the gauge; a new
	 * level each minute.
	 */
	@Test
	public void scoringBonusesAndMaluses() {
		Host host = Game.launch();
		App.showTuto = false;
		Game.tap(host, Game.PLAY);
		Game.settle(host);
		Game.tap(host, Game.ARCADE);
		Game.await(host, ScenePlay.class);
		assertTrue(host.runUntil(() -> ScenePlay.started, 5000));

		assertEquals(60, round(host, Game.row(3, -1, null)));
		assertEquals(60, round(host, Game.row(0, -1, null)));
		assertEquals(100, round(host, Game.row(3, 2, EnumSpecialType.BONUS_X2)));
		// From (0,6) up column 2 to outlets on rows 5, 4 and 3: 15 pipes, a combo of 3.
		assertEquals(300, round(host, new int[][] { { 0, 6, STRAIGHT, 0 }, { 1, 6, STRAIGHT, 1 }, { 2, 6, CURVE, 1 },
				{ 2, 5, TEE, 2 }, { 3, 5, STRAIGHT, 1 }, { 4, 5, STRAIGHT, 1 }, { 5, 5, STRAIGHT, 1 },
				{ 2, 4, TEE, 2 }, { 3, 4, STRAIGHT, 1 }, { 4, 4, STRAIGHT, 1 }, { 5, 4, STRAIGHT, 1 },
				{ 2, 3, CURVE, 3 }, { 3, 3, STRAIGHT, 1 }, { 4, 3, STRAIGHT, 1 }, { 5, 3, STRAIGHT, 1 } }));
		assertEquals(0, round(host, Game.row(3, 3, EnumSpecialType.MALUS_BLOCK)));
		assertEquals(0, round(host, Game.row(3, 0, EnumSpecialType.MALUS_LOCK)));
		assertEquals(0, ScenePlay.table[0][3].angle);

		ScenePlay.layoutPlay.nodeWater.timer = 1000;
		round(host, Game.row(3, 2, EnumSpecialType.BONUS_EMPTY));
		assertTrue(ScenePlay.layoutPlay.nodeWater.timer < 1000);

		assertTrue(host.runUntil(() -> ScenePlay.mode == Game.MODE_PLAY && ScenePlay.layoutPlay.chrono.isEnabled(), 10000));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
		host.runUntil(() -> "Level 2".equals(ScenePlay.layoutPlay.textMiddle.getText()), 5000);
		assertEquals("Level 2", ScenePlay.layoutPlay.textMiddle.getText());
		host.close();
	}

	/**
	 * Lays the cells over a board of vertical pipes, which join no edge, turns the first cell once
	 * and returns what the round scored.
	 */
	private static int round(Host host, int[][] cells) {
		assertTrue(host.runUntil(() -> ScenePlay.mode == Game.MODE_PLAY && ScenePlay.layoutPlay.isEnabled(), 10000));
		host.run(500);
		int before = Integer.parseInt(ScenePlay.layoutPlay.textLeft.getText());
		Game.turnFirst(host, cells);
		if (ScenePlay.mode == Game.MODE_PLAY)
			return 0;
		assertTrue(host.runUntil(() -> ScenePlay.mode == 3, 10000));
		return Integer.parseInt(ScenePlay.layoutPlay.textLeft.getText()) - before;
	}
}
