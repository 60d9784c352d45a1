package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrinix.Engine;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class LaunchTest {
	/** Job 1: the splash hands over, the engine loads the pack and enters the menu. */
	@Test
	public void splashHandsOverToTheMenu() {
		Host host = new Host();
		assertTrue(host.runUntil(() -> Engine.getScene() instanceof SceneMenu, 10000));
		assertTrue(host.activity() instanceof ActivityPlumber);
		assertTrue(Engine.isRunning());
		assertEquals("", Engine.getPack().getName());
		host.close();
	}
}
