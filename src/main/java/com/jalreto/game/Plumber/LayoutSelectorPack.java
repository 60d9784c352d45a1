/*
 * Wraps a pack selector as its only child and draws the ad mask over it after rendering.
 */
package com.jalreto.game.Plumber;

import com.elrinix.AdMask;
import com.elrinix.node.Container;

final class LayoutSelectorPack extends Container {

	public UISelectorPack ws;

	public LayoutSelectorPack() {
		ws = new UISelectorPack();
		addChild(ws);
	}

	public UISelectorPack getSelectorPack() {
		return ws;
	}

	public void onRender() {
		super.onRender();
		// Masque.
		AdMask.onRender();
	}

}
