/*
 * Starts the host with true as its first argument and checks that the engine picks the HD pack and
 * a virtual screen of 480 by 720.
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
public class HdTest {
	/** Job 20: a screen whose diagonal is above 736 px runs on the HD pack and a 480x720 screen. */
	@Test
	public void hdScreenUsesTheHdPack() {
		Host host = new Host(true, null);
		assertTrue(host.runUntil(() -> Engine.getScene() instanceof SceneMenu, 15000));
		assertTrue(App.hd());
		assertEquals("HD", Engine.getPack().getName());
		assertEquals(480, Engine.getVirtualWidth());
		assertEquals(720, Engine.getVirtualHeight());
		assertEquals(30, com.elrinix.LayerManager.get(0).getWidth());
		Game.settle(host);
		// 313, 618 is Game.SHARE (209, 412) scaled by 1.5, so the same button works on the larger
		// virtual screen and must open the share chooser.
		host.tap(313, 618);
		host.run(200);
		assertTrue(host.saw("[intent] android.intent.action.CHOOSER"));
		host.close();
	}
}
