/*
 * Checks that the share button starts a chooser whose wrapped send intent carries the subject and
 * text.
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
public class ShareTest {
	/** Job 3: the share button opens a chooser with the share text and subject. */
	@Test
	public void shareOpensAChooser() {
		Host host = Game.launch();
		Game.tap(host, Game.SHARE);
		host.run(200);
		// Host.describe strips the android.intent.extra. prefix from extra keys and prints a
		// nested intent in braces, hence INTENT={...}.
		assertTrue(host.saw("[intent] android.intent.action.CHOOSER INTENT={android.intent.action.SEND SUBJECT=Plumber TEXT=I am playing Plumber"));
		assertTrue(host.saw("TITLE=Share Plumber"));
		host.close();
	}
}
