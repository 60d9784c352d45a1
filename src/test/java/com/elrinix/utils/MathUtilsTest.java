/*
 * Checks MathUtils at its end points and turning points: the easing curves at t of 0, 1 and
 * midway, the bounds of randomi, and isPowerOfTwo, zero included.
 */
package com.elrinix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathUtilsTest {
	/** Each easing goes from a to b; the overshoot passes b, the anticipation backs off first. */
	@Test
	public void easings() {
		assertEquals(10, MathUtils.lerpOvershoot(10, 20, 0), 1e-4);
		assertEquals(20, MathUtils.lerpOvershoot(10, 20, 1), 1e-4);
		// At t 0.8 the overshoot curve is already past b, 20.
		assertTrue(MathUtils.lerpOvershoot(10, 20, 0.8f) > 20);
		// A t below 0 gives a, so negative t is clamped.
		assertEquals(10, MathUtils.lerpOvershoot(10, 20, -1), 1e-4);
		assertTrue(MathUtils.lerpAccelerate(0, 100, 0.5f) < 50);
		assertEquals(100, MathUtils.lerpAccelerate(0, 100, 1), 1e-4);
		assertTrue(MathUtils.lerpDecelerate(0, 100, 0.5f) > 50);
		// Going from 1 to 0, the value first rises above 1 before it falls.
		assertTrue(MathUtils.lerpAnticipate(1, 0, 0.2f) > 1);
		assertEquals(0, MathUtils.lerpAnticipate(1, 0, 1), 1e-4);
	}

	@Test
	public void randomRangeAndPowersOfTwo() {
		boolean[] seen = new boolean[3];
		// Any value outside 0..2 would throw on the array index; 300 draws make a missing value
		// very unlikely.
		for (int i = 0; i < 300; i++)
			seen[MathUtils.randomi(3)] = true;
		assertTrue(seen[0] && seen[1] && seen[2]);
		assertTrue(MathUtils.isPowerOfTwo(512));
		assertFalse(MathUtils.isPowerOfTwo(320));
		// Zero counts as no power of two.
		assertFalse(MathUtils.isPowerOfTwo(0));
	}
}
