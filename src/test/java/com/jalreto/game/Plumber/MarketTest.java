/*
 * Turns off activity resolution so no store application can answer, then checks that the market
 * call returns false and shows a toast.
 */
package com.jalreto.game.Plumber;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrinix.Engine;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GLRunner.class)
public class MarketTest {
	/** Without an application to open a store page, the user is told so. */
	@Test
	public void noStoreSaysSo() {
		Host host = Game.launch();
		// With checks on, Robolectric only resolves intents to activities it knows, so a store
		// intent finds none.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertFalse(Engine.showMarketUpdate());
		host.run(200);
		assertTrue(host.saw("[toast] No store application was found on this device."));
		host.close();
	}
}
