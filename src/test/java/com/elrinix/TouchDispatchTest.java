/*
 * Checks two engine behaviours through the host's render loop: touch dispatch to listeners that a
 * scene registers, and the touch mapping after the surface changes size. The listeners write what
 * they receive into one shared builder, and the test compares that text with the expected dispatch
 * order.
 */
package com.elrinix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;

import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Scene;

import host.GLRunner;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GLRunner.class)
public class TouchDispatchTest {
	/**
	 * Touches reach the listeners a step adds, in the order they were added, until one takes
	 * them; the positions are in virtual-screen points.
	 */
	@Test
	public void firstListenerThatTakesTheTouchStopsIt() {
		Host host = new Host();
		// Touch listeners can only be added once the engine has a scene, so the test waits for the
		// first one.
		host.runUntil(() -> Engine.getScene() != null, 15000);
		final StringBuilder seen = new StringBuilder();
		// Move events are not recorded, so the trace shows only down and up, each tagged with the
		// listener's name.
		class Listener implements ITouchable {
			final String name;
			final boolean takes;

			Listener(String name, boolean takes) {
				this.name = name;
				this.takes = takes;
			}

			public boolean onProcessTouchDown(int x, int y) {
				seen.append(name).append(" down ").append(x).append(',').append(y).append(' ');
				return takes;
			}

			public boolean onProcessTouchMove(int x, int y) {
				return takes;
			}

			public boolean onProcessTouchUp(int x, int y) {
				seen.append(name).append(" up ");
				return takes;
			}
		}
		// a declines every touch and b takes it, so c should never be reached.
		final Listener a = new Listener("a", false), b = new Listener("b", true), c = new Listener("c", true);
		Engine.setScene(new Scene() {
			@Override
			public void onAction() {
				Engine.addTouchListener(a);
				Engine.addTouchListener(b);
				Engine.addTouchListener(c);
			}
		});
		// Lets the new scene run onAction, which adds the three listeners in the order a, b, c.
		host.run(100);
		host.tap(100, 200);
		// Down goes to a, which returns false, then to b, which returns true and stops it; up
		// follows the same path, and c appears nowhere.
		assertEquals("a down 100,200 b down 100,200 a up b up ", seen.toString());
		// A surface that changes size maps touches to its new size.
		int w = Engine.getScreenWidth(), h = Engine.getScreenHeight();
		shadowOf(Engine.getSurfaceView()).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGB_565, w * 2, h * 2);
		// Doubling the surface to 2w means buffer x of 2w lands on the virtual width, within 0.01.
		assertEquals(Engine.getVirtualWidth(), Engine.Screen2BufferX(w * 2), 0.01f);
		host.close();
	}
}
