package com.elrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrinix.node.Scene;
import com.elrinix.styles.TextStylePlain;
import com.elrinix.ui.Control;
import com.jalreto.game.Plumber.K;
import com.jalreto.game.Plumber.KHD;

import host.GLRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GLRunner.class)
public class EngineRulesTest {
	/** A turned or scaled control is hit where it is drawn, not where its plain bounds lie. */
	@Test
	public void transformedControlsAreHitWhereDrawn() {
		Control c = new Control();
		c.setX(50);
		c.setY(100);
		c.setWidth(100);
		c.setHeight(20);
		assertTrue(c.hit(140, 110));
		c.setAngle((float) (Math.PI / 2));
		assertFalse(c.hit(140, 110));
		assertTrue(c.hit(100, 150));
		c.setAngle(0);
		c.setScaleX(2);
		assertTrue(c.hit(10, 110));
		assertFalse(c.hit(100, 125));
	}

	/** A scene is initialized once and entered each time it is set; the one it replaces is left. */
	@Test
	public void sceneSwitchLifeCycle() {
		final StringBuilder calls = new StringBuilder();
		class Named extends Scene {
			final String name;

			Named(String name) {
				this.name = name;
			}

			public void onInitialize() {
				calls.append(name).append("i ");
				super.onInitialize();
			}

			public void onEnter() {
				calls.append(name).append("e ");
				super.onEnter();
			}

			public void onLeave() {
				calls.append(name).append("l ");
				super.onLeave();
			}
		}
		Scene a = new Named("a"), b = new Named("b");
		Engine.setScene(a);
		Engine.setScene(a);
		Engine.setScene(b);
		Engine.setScene(a);
		assertEquals("ai ae al bi be bl ae ", calls.toString());
		assertTrue(a.isReady());
		assertFalse(b.isReady());
	}

	/** An entry the HD pack leaves empty is read from the default pack. */
	@Test
	public void hdPackFallsBackToTheDefaultOne() {
		Pack hd = Engine.loadPack("HD");
		assertEquals(KHD.SIZES[0], hd.get(0).getSize());
		assertEquals(30, hd.get(0).getBitmap().getWidth());
		Item sound = hd.get(229);
		assertEquals(K.OFFSETS[229], sound.getOffset());
		assertEquals("RIFF", new String(sound.getBytes(), 0, 4));
		assertTrue(hd.get(99).getText().trim().startsWith("{\"levels\""));
	}

	/**
	 * A text without a string measures empty; one that is wrapped, or gets a bigger font, is split
	 * and measured again (fonts are measured for real in the native graphics mode).
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textIsMeasuredAgainWhenItsLinesChange() {
		assertEquals(0, new TextOpenGL().getWidth(), 0);
		Text t = new TextOpenGL();
		t.setText("aaa bbb ccc ddd");
		float w = t.getWidth();
		t.setClipWidth((int) w / 2);
		t.setMaxLines(4);
		t.setWordWrap(true);
		assertTrue(t.getWidth() <= w / 2);
		TextStylePlain big = new TextStylePlain();
		big.setSize(t.getSize() * 1.5f);
		t.setStyle(big);
		assertTrue(t.getWidth() <= w / 2);
	}

	/** An atlas space tells a rectangle that doesn't fit, one that fills it, and one with room left. */
	@Test
	public void atlasRectFit() {
		AtlasRect r = new AtlasRect(0, 0, 64, 32);
		assertEquals(0, r.fit(65, 10));
		assertEquals(1, r.fit(64, 32));
		assertEquals(2, r.fit(10, 10));
	}
}
