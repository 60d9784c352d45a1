/*
 * Pack-selection screen built around LayoutSelectorPack's selector. Each action tick copies the
 * selector's static idWorld into choosenPack, which UISelectorLevel reads when it is constructed.
 * The same tick turns the selector's static call flag into a locked-pack toast and clears the
 * flag, so the toast shows once per request. On entry the scene resets the selector's scroll and
 * animation state and focuses it on App.maxPack.
 */
package com.jalreto.game.Plumber;

import android.widget.Toast;

import com.elrinix.Engine;
import com.elrinix.node.Scene;

public class SceneSelectorPack extends Scene {

	public static int choosenPack;
	public LayoutSelectorPack layout;
	int currentPack;

	@Override
	public void onAction() {
		layout.getSelectorPack();
		choosenPack = UISelectorPack.idWorld;
		layout.getSelectorPack();
		if (UISelectorPack.call) {
			call(1);
			layout.getSelectorPack();
			UISelectorPack.call = false;
		}

		super.onAction();
	}

	@Override
	public void onBackButton() {
		Engine.setScene(App.sceneMenu);
	}

	@Override
	public void onCall(int id, Object arg) {
		switch (id) {
		case 1:
			Toast.makeText(Engine.getContext(), R.string.res_packlocked, Toast.LENGTH_SHORT).show();
			break;
		case 0:
			App.hideAdSquare();
			App.showAdBanner();
			break;
		}
	}

	@Override
	public void onEnter() {
		currentPack = 0;
		super.call(0);
		// Each entry passes a new zero-filled array of 20 scroll values, dropping offsets left
		// from the previous visit.
		layout.getSelectorPack().setScrolls(new float[20]);
		layout.getSelectorPack().focusOnLevel(App.maxPack);
		layout.getSelectorPack().factor = 0;
		layout.getSelectorPack().run = false;
		layout.getSelectorPack().go = true;
		layout.getSelectorPack().update();
		super.onEnter();
	}

	@Override
	public void onInitialize() {
		super.onInitialize();
		layout = new LayoutSelectorPack();
		this.addChild(layout);

		// A velocity tracker is obtained only when the selector has none yet.
		if (layout.getSelectorPack().getTracker() == null) {
			layout.getSelectorPack()._tracker = VelocityTracker.obtain();
		}
	}

	@Override
	public void onRender() {
		super.onRender();
	}
}
