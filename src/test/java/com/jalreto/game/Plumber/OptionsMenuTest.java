/*
 * Picks options-menu items the way the activity builds them. Quit from settings returns to the
 * menu scene, and More games, About and Privacy Policy each show their screen, dialog or intent. A
 * second Quit, on the menu scene, ends the app.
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
public class OptionsMenuTest {
	/** Job 8: Quit returns to the menu from other scenes and ends the program on it; the other items. */
	@Test
	public void optionsMenuItems() {
		Host host = Game.launch();
		Game.tap(host, Game.SETTINGS);
		Game.await(host, SceneSettings.class);
		// Host.menu runs onCreateOptionsMenu and onPrepareOptionsMenu, prints the visible titles,
		// and throws if none matches.
		host.menu("Quit");
		Game.await(host, SceneMenu.class);
		host.menu("More games");
		assertTrue(host.activity() instanceof com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity);
		host.back();
		host.menu("About Plumber");
		assertTrue(host.saw("[dialog] About Plumber | Version 1.0"));
		host.click("Close");
		host.menu("Privacy Policy");
		// Intents for other packages are not started; observe prints them with their action and
		// data.
		assertTrue(host.saw("[intent] android.intent.action.VIEW http://www.studio.example/privacypolicy"));
		host.menu("Quit");
		assertTrue(host.runUntil(host::ended, 5000));
	}
}
