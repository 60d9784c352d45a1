package com.jalreto.game.Plumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import host.GLRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(GLRunner.class)
public class GameRulesTest {
	/** Earlier worlds are open; in the reached one, levels up to maxLevel. Stars keep the best. */
	@Test
	public void unlockingAndStars() {
		ManagerProgress.init();
		App.maxPack = 1;
		App.maxLevel = 4;
		assertTrue(ManagerProgress.isUnlocked(0, 19));
		assertTrue(ManagerProgress.isUnlocked(1, 4));
		assertFalse(ManagerProgress.isUnlocked(1, 5));
		assertFalse(ManagerProgress.isUnlocked(2, 0));
		ManagerProgress.addStars(1, 3, 2);
		ManagerProgress.addStars(1, 3, 1);
		assertEquals(2, ManagerProgress.getStars(1, 3));
		ManagerProgress.addStars(1, 0, 3);
		assertEquals(8, ManagerProgress.getProgressPack(1));
		ManagerProgress.recordSolution(1, 3);
		assertTrue(ManagerProgress.hasSolution(1, 3));
		assertFalse(ManagerProgress.hasSolution(1, 4));
	}

	/** Pack n is read from the entry named JSON_PACK with n + 1, whatever its value. */
	@Test
	public void packsByEntryName() {
		assertEquals(K.JSON_PACK01, ManagerLevels.entryOf(0));
		assertEquals(K.JSON_PACK10, ManagerLevels.entryOf(9));
		assertEquals(K.JSON_PACK11, ManagerLevels.entryOf(10));
		assertEquals(K.JSON_PACK130, ManagerLevels.entryOf(ManagerLevels.PACKS - 1));
	}

	/** Vertical speed over the last 100 ms of touches, older touches left out. */
	@Test
	public void velocityOfTheLastTouches() {
		VelocityTracker tracker = VelocityTracker.obtain();
		for (int y = 400; y >= 300; y -= 20) {
			tracker.addMovement(160, y);
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
		}
		tracker.computeCurrentVelocity(100);
		assertEquals(-100, tracker.getYVelocity(), 1);
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		tracker.addMovement(160, 300);
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		tracker.addMovement(160, 300);
		tracker.computeCurrentVelocity(100);
		assertEquals(0, tracker.getYVelocity(), 0);
	}
}
