/*
 * Opens the world selector with stars on the first level and checks the first world's completion
 * text. It drags up and checks the fling continues after release, then drags back to the top. It
 * taps a locked world and an unlocked one, then backs out to the menu.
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
public class WorldSelectorTest {
	/** Job 9: worlds with their progress, scroll and fling, locked and unlocked worlds, Back. */
	@Test
	public void worldsScrollAndOpen() {
		Host host = Game.launch();
		// Added before the selector opens, so its first world shows completion from these three
		// stars.
		ManagerProgress.addStars(0, 0, 3);
		Game.tap(host, Game.PLAY);
		Game.settle(host);
		Game.tap(host, Game.CHALLENGE);
		Game.await(host, SceneSelectorPack.class);
		host.run(1000);
		assertEquals("5%", UISelectorPack.completeAtlas.get(0).getText());
		// The array is kept and read again after each gesture below.
		float[] scrolls = ((SceneSelectorPack) App.sceneSelectorPack).layout.getSelectorPack().getScrolls();
		// An upward drag of 150 virtual px over ten frames; the scroll must cover at least 140 of
		// it.
		host.drag(160, 400, 160, 250);
		float dragged = max(scrolls);
		assertTrue(dragged >= 140);
		host.run(500);
		assertTrue("the fling goes on", max(scrolls) > dragged);
		// A 360 px downward drag, far more than the scroll gained, so the list settles back at 0.
		host.drag(160, 100, 160, 460);
		host.run(1000);
		assertEquals(0, max(scrolls), 0);
		host.tap(160, 190);
		host.run(200);
		assertTrue(host.saw("[toast] This world is locked."));
		host.tap(160, 80);
		Game.await(host, SceneSelectorLevel.class);
		host.back();
		Game.await(host, SceneSelectorPack.class);
		host.back();
		Game.await(host, SceneMenu.class);
		host.close();
	}

	/**
	 * Starts at 0, so an empty array or negative scrolls give 0.
	 */
	private static float max(float[] values) {
		float m = 0;
		for (float v : values)
			m = Math.max(m, v);
		return m;
	}
}
