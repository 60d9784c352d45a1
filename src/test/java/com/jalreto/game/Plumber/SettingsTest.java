/*
 * Toggles the settings scene's sound and tutorial check boxes and checks both the live value and
 * the stored one. It opens About, then goes back to the menu.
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
public class SettingsTest {
	/** Job 7: the sound and tutorial check boxes switch and are kept; About opens its dialog. */
	@Test
	public void checkBoxesAndAbout() {
		Host host = Game.launch();
		Game.tap(host, Game.SETTINGS);
		Game.await(host, SceneSettings.class);
		host.run(2500);
		// Coordinates are in the game's virtual screen; Host.touch converts them with
		// Buffer2ScreenX and Buffer2ScreenY.
		host.tap(240, 210);
		assertFalse(Engine.isSFXEnabled());
		// The default passed is the opposite of the expected value, so only a stored false passes;
		// the check after the second tap passes only on a stored true.
		assertFalse(Engine.getPrefBoolean(Engine.PREF_SFX_ENABLED, true));
		host.tap(240, 210);
		assertTrue(Engine.getPrefBoolean(Engine.PREF_SFX_ENABLED, false));
		host.tap(240, 270);
		assertFalse(App.showTuto);
		// Host.progress reads files/plumber/progress.bin field by field and prints showTuto among
		// them.
		assertTrue(host.progress().contains("showTuto=false"));
		host.tap(160, 370);
		host.run(200);
		assertTrue(host.saw("[dialog] About Plumber | Version 1.0<br/><br/>1.0: first release.<br/><br/>Rate the game: market://details?id=com.jalreto.game.Plumber"));
		host.click("Close");
		host.back();
		Game.await(host, SceneMenu.class);
		host.close();
	}
}
