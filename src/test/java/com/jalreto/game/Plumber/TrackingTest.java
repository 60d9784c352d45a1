/*
 * Checks that entering play and challenge sends analytics page views whose names start with the
 * version.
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
public class TrackingTest {
	/** Job 18: the pages the game reports reach the tracker, under the version's root. */
	@Test
	public void pagesAreTracked() {
		Host host = Game.launch();
		Game.tap(host, Game.PLAY);
		host.run(200);
		assertTrue(host.saw("screenview /1.0/menu/play"));
		Game.tap(host, Game.CHALLENGE);
		host.run(200);
		assertTrue(host.saw("screenview /1.0/menu/challenge"));
		host.close();
	}
}
