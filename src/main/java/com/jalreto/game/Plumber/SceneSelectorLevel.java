/*
 * Level-selection screen: the layout's pack selector reports taps to onLevelSelect. That method
 * stores the chosen pack and level in ScenePlay's static fields. It then switches to the play
 * scene if the level is unlocked, and otherwise raises a locked-level toast through call(1). The
 * static currentpack is pushed into the selector on entry and again on every action tick.
 */
package com.jalreto.game.Plumber;

import android.widget.Toast;

import com.elrinix.Engine;
import com.elrinix.node.Scene;

public class SceneSelectorLevel extends Scene implements UISelectorLevel.OnLevelSelectListener {
	public static int currentpack;
	private LayoutSelectorLevel layout;

	@Override
	public void onAction() {

		layout.packSelector.setIndex(currentpack);

		super.onAction();
	}

	@Override
	public void onActionProc() {
	}

	@Override
	public void onBackButton() {
		Engine.setScene(App.sceneSelectorPack);
	}

	@Override
	public void onCall(int id, Object arg) {
		// Call ids: 0 swaps the square ad for the banner, 1 shows the locked-level toast; other
		// ids do nothing.
		switch (id) {
		case 0:
			App.hideAdSquare();
			App.showAdBanner();
			break;
		case 1:
			Toast.makeText(Engine.getContext(), R.string.res_levellocked, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onEnter() {
		// A currentpack that is not below ManagerLevels.PACKS is replaced by App.maxPack - 1.
		layout.packSelector.currentPack = currentpack < ManagerLevels.PACKS ? currentpack : App.maxPack - 1;
		// The scene has to be re-enabled here because onLevelSelect disables it before leaving for
		// the play scene; without this, taps would be ignored after returning.
		this.setEnabled(true);
		this.call(0);
		super.onEnter();
	}

	@Override
	public void onInitialize() {
		layout = new LayoutSelectorLevel();
		layout.packSelector.setLevelSelectListener(this);
		this.addChild(layout);
		super.onInitialize();
	}

	@Override
	public void onLevelSelect(int index, int level) {
		if (enabled) {
			ScenePlay.pack = index;
			ScenePlay.level = level;
			App.sndClick.play();
			if (ManagerProgress.isUnlocked(index, level)) {
				this.setEnabled(false);
				Engine.setScene(App.scenePlay);
			} else {
				this.call(1);
			}
		}
	}
}
