/*
 * Checks that Back during level 0 disables the play layout and freezes the water timer. No
 * re-enables the layout, and Yes on a second pause returns to the menu scene.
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
public class PauseTest {
	/** Job 15: Back during play opens the pause prompt; No continues, Yes leaves to the menu. */
	@Test
	public void pausePrompt() {
		Host host = Game.launch();
		Game.playLevel(host, 0);
		host.back();
		assertFalse(ScenePlay.layoutPlay.isEnabled());
		// The timer is read before and after 1.5 s of device time; equal values show the water
		// does not advance while paused.
		int timer = ScenePlay.layoutPlay.nodeWater.timer;
		host.run(1500);
		assertEquals(timer, ScenePlay.layoutPlay.nodeWater.timer);
		Game.tap(host, Game.NO);
		assertTrue(ScenePlay.layoutPlay.isEnabled());
		host.back();
		host.run(1500);
		Game.tap(host, Game.YES);
		Game.await(host, SceneMenu.class);
		host.close();
	}
}
