package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class LevelSelectorTest {
	/** Job 10: a locked level says so, an unlocked one is played; Back goes to the worlds. */
	@Test
	public void levelsOpenOrSayLocked() {
		Host host = Game.launch();
		Game.tap(host, Game.PLAY);
		Game.settle(host);
		Game.tap(host, Game.CHALLENGE);
		Game.await(host, SceneSelectorPack.class);
		host.run(1000);
		host.tap(160, 80);
		Game.await(host, SceneSelectorLevel.class);
		host.run(500);
		Game.tap(host, Game.tile(1));
		host.run(200);
		assertTrue(host.saw("[toast] This level is locked."));
		// A touch that ends past the right edge stays in the last column.
		host.drag(290, 95, 360, 95);
		host.run(200);
		assertEquals(4, ScenePlay.level);
		host.back();
		Game.await(host, SceneSelectorPack.class);
		host.run(1000);
		host.tap(160, 80);
		Game.await(host, SceneSelectorLevel.class);
		host.run(500);
		Game.tap(host, Game.tile(0));
		Game.await(host, ScenePlay.class);
		assertEquals(0, ScenePlay.level);
		assertEquals(EnumGameMode.CHALLENGE, ScenePlay.gameMode);
		host.close();
	}
}
