package com.jalreto.game.Plumber;

import static org.junit.Assert.assertTrue;

import com.elrinix.AdManager;
import com.elrinix.Engine;

import host.Host;

/** Drives the launched game to its screens, by taps at the points where it draws its buttons. */
final class Game {
	static final int[] PLAY = { 160, 205 }, ARCADE = PLAY, MORE_GAMES = { 160, 305 }, CHALLENGE = MORE_GAMES;
	static final int[] FACEBOOK = { 129, 412 }, SHARE = { 209, 412 }, SETTINGS = { 289, 412 }, APP_OF_DAY = { 31, 395 };
	static final int[] YES = { 160, 384 }, NO = { 160, 434 };
	static final int[] HINT = { 272, 25 }, NEXT = { 260, 422 }, RETRY = { 160, 422 }, SHARE_WIN = { 60, 422 };
	static final int[] CELL_47 = { 260, 370 }, CELL_18 = { 60, 210 };
	static final int MODE_PLAY = 0, MODE_FINISH = 7;
	static final int STRAIGHT = 1;

	static void tap(Host host, int[] p) {
		host.tap(p[0], p[1]);
	}

	/** Launches the app and waits for the menu to settle. */
	static Host launch() {
		Host host = new Host();
		assertTrue(host.runUntil(() -> Engine.getScene() instanceof SceneMenu, 15000));
		settle(host);
		return host;
	}

	/** Waits for the menu's transition to end. */
	static void settle(Host host) {
		assertTrue(host.runUntil(() -> Engine.getScene() instanceof SceneMenu && menu().layout != null && menu().layout.factor == 1 && SceneMenu.factor == 4, 15000));
	}

	static SceneMenu menu() {
		return (SceneMenu) Engine.getScene();
	}

	static void await(Host host, Class<?> scene) {
		assertTrue("no " + scene.getSimpleName(), host.runUntil(() -> scene.isInstance(Engine.getScene()) && Engine.getScene().isReady(), 15000));
	}

	/** The level tile of the level selector: 5 columns from x 25, 60 apart; rows 80 apart from y 70. */
	static int[] tile(int level) {
		return new int[] { 50 + level % 5 * 60, 95 + level / 5 * 80 };
	}

	/** From the menu to a challenge level of the first world. */
	static void playLevel(Host host, int level) {
		tap(host, PLAY);
		settle(host);
		tap(host, CHALLENGE);
		await(host, SceneSelectorPack.class);
		host.run(1000);
		host.tap(160, 80);
		await(host, SceneSelectorLevel.class);
		host.run(500);
		tap(host, tile(level));
		await(host, ScenePlay.class);
		assertTrue(host.runUntil(() -> ScenePlay.layoutPlay != null && ScenePlay.mode == MODE_PLAY && ScenePlay.level == level, 5000));
		host.run(2000);
	}

	/** Waits for the win screen and its buttons. */
	static void awaitWin(Host host) {
		assertTrue(host.runUntil(() -> ScenePlay.mode == MODE_FINISH, 20000));
		host.run(1500);
	}

	/**
	 * Loads and shows the interstitial of this id, shows the spent ad again, then loads and shows
	 * once more; returns the log's mark before that last load.
	 */
	static int showSpentAdThenReload(Host host, int id) {
		AdManager.preloadInterstitialAd(id);
		host.run(200);
		AdManager.showInterstitialAd(id);
		host.run(200);
		AdManager.showInterstitialAd(id);
		host.run(200);
		int mark = host.mark();
		AdManager.preloadInterstitialAd(id);
		host.run(200);
		AdManager.showInterstitialAd(id);
		host.run(200);
		return mark;
	}

	/** A row of straight pipes at y, broken at its left end, with a special at column x. */
	static int[][] row(int y, int x, EnumSpecialType special) {
		int[][] cells = new int[6][];
		for (int c = 0; c < 6; c++)
			cells[c] = new int[] { c, y, STRAIGHT, c == 0 ? 0 : 1, c == x ? special.ordinal() : -1 };
		return cells;
	}

	/**
	 * Lays the cells {x, y, type, angle[, special]} over an arcade board of vertical pipes, which
	 * join no edge, and turns the first cell once.
	 */
	static void turnFirst(Host host, int[][] cells) {
		for (NodePipe[] column : ScenePlay.table)
			for (NodePipe p : column) {
				p.t = STRAIGHT;
				p.angle = 0;
				p.setSpecialType(null);
			}
		for (int[] c : cells) {
			NodePipe p = ScenePlay.table[c[0]][c[1]];
			p.t = c[2];
			p.angle = c[3];
			p.setSpecialType(c.length > 4 ? c[4] : -1);
		}
		host.tap(40 + cells[0][0] * 40 + 20, 70 + cells[0][1] * 40 + 20);
	}
}
