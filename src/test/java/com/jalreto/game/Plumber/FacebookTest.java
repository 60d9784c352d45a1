/*
 * Checks that the menu's Facebook button sends a VIEW intent for the Facebook address.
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
public class FacebookTest {
	/** Job 4: the Facebook button opens the page in a browser intent. */
	@Test
	public void facebookOpensThePage() {
		Host host = Game.launch();
		Game.tap(host, Game.FACEBOOK);
		// The intent is logged on a later step, so the host runs on before the check.
		host.run(200);
		assertTrue(host.saw("[intent] android.intent.action.VIEW http://www.facebook.com/"));
		host.close();
	}
}
