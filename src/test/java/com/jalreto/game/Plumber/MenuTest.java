/*
 * Drives the main menu through the host. Play sets the menu layout's start flag and Back clears
 * it. A second Back sets the quit flag, No on that prompt clears it, and Yes on the reopened
 * prompt ends the app.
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

@RunWith(GLRunner.class)
public class MenuTest {
	/** Job 2: Play opens the Arcade/Challenge choice, Back returns; Back opens the quit prompt. */
	@Test
	public void playBackAndTheQuitPrompt() {
		Host host = Game.launch();
		Game.tap(host, Game.PLAY);
		Game.settle(host);
		assertTrue(Game.menu().layout.start);
		host.back();
		Game.settle(host);
		assertFalse(Game.menu().layout.start);
		host.back();
		Game.settle(host);
		assertTrue(Game.menu().layout.quit);
		host.run(1000);
		Game.tap(host, Game.NO);
		Game.settle(host);
		assertFalse(Game.menu().layout.quit);
		host.back();
		Game.settle(host);
		host.run(1000);
		Game.tap(host, Game.YES);
		// The host's security manager sets ended when an engine thread calls System.exit, so this
		// holds only if Yes really quits. No close is needed after it.
		assertTrue(host.runUntil(host::ended, 5000));
	}
}
