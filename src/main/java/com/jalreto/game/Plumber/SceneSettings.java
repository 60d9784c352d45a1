/*
 * Settings screen: a tap on the layout's About button reaches onDispatchTouchDown, which issues
 * call(0). onCall shows the about screen through ActivityPlumber for any id. Back returns to the
 * menu.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.node.Scene;

public class SceneSettings extends Scene implements UIButton.OnDispatchTouchDownListener {

	private LayoutSettings layout;

	@Override
	public void onAction() {
		super.onAction();
	}

	@Override
	public void onBackButton() {
		Engine.setScene(App.sceneMenu);
	}

	@Override
	public void onCall(int id, Object arg) {
		ActivityPlumber.showAbout();
		super.onCall(id, arg);
	}

	@Override
	public void onDispatchTouchDown(int id) {
		call(0);
	}

	@Override
	public void onEnter() {
		// Both layout factors are reset to zero on every entry.
		layout.factor2 = 0.0f;
		layout.factor = 0.0f;
		super.onEnter();
	}

	@Override
	public void onInitialize() {
		layout = new LayoutSettings();
		layout.btnAbout.setTouchDownListener(this);
		this.addChild(layout);
		super.onInitialize();
	}

}
