/*
 * Builds the level selection screen by adding a background, an overlay and then a level selector,
 * so the selector draws on top; rendering adds the ad mask over everything.
 */
package com.jalreto.game.Plumber;

import com.elrinix.AdMask;
import com.elrinix.Engine;
import com.elrinix.node.Background;
import com.elrinix.node.Container;

final class LayoutSelectorLevel extends Container {
	public UISelectorLevel packSelector;
	public UIButton btnPrevious;
	public UIButton btnNext;

	LayoutSelectorLevel() {
		packSelector = new UISelectorLevel(4, 5, Engine.scalei(25), Engine.scalei(70), Engine.scalei(40));
		addChild(Background.createFromK(K.GFX_UI_BG_05));
		addChild(Background.createFromK(K.GFX_UI_OVERLAY_SELECT_LEVEL));
		addChild(packSelector);
	}

	public void onRender() {
		super.onRender();
		// Masque.
		AdMask.onRender();
	}
}
