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
public class AppOfDayTest {
	/** Job 6: the app-of-the-day button turns active once the service answers; a tap opens the app's page. */
	@Test
	public void appOfTheDayOpensItsPage() {
		Host host = Game.launch();
		assertTrue(host.runUntil(() -> Game.menu().layout.appOfDay.t != null, 5000));
		Game.tap(host, Game.APP_OF_DAY);
		host.run(200);
		assertTrue(host.saw("[intent] android.intent.action.VIEW market://details?id=com.example.appoftheday"));
		host.close();
	}
}
