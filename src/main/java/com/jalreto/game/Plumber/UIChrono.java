/*
 * Countdown overlay that draws 3, 2, 1 at the center of the virtual screen and then starts the
 * play layout. It stays hidden and idle until show() is called. Each action tick then adds 0.02 to
 * factor, so the text becomes 2 after 50 ticks and 1 after 100. Past 150 ticks the node hides and
 * disables itself and calls ScenePlay.layoutPlay.start(), unless ScenePlay.started is already set.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.node.Node;
import com.elrinix.styles.TextStyleStroked;

public class UIChrono extends Node {

	private Text text;
	private float factor;

	public UIChrono() {
		GradiantStyler style0 = new GradiantStyler(Color.rgb(54, 174, 47), Color.rgb(0, 255, 18));
		style0.setSize(Engine.scalei(60));
		style0.setTypeface(Engine.getParameters().getDefaultTypeface());

		TextStyleStroked style1 = new TextStyleStroked();
		style1.setStrokeWidth(Engine.scalei(3));
		style1.setStrokeColor(Color.WHITE);
		style1.setSize(Engine.scalei(60));
		style1.setColor(0xFF007EFF);
		style1.setTypeface(Engine.getParameters().getDefaultTypeface());

		text = Text.create("3");
		text.setStyle(style1);
		factor = 0;
		this.setEnabled(false);
		this.setVisible(false);
	}

	@Override
	public void onActionProc() {
		factor += 0.02f;
		if (factor > 1 && text.getText() != "2") {
			text.setText("2");
		}
		if (factor > 2 && text.getText() != "1") {
			text.setText("1");
		}
		// The isEnabled check together with the self-disable below means start() is requested once
		// per countdown.
		if (factor > 3 && isEnabled() && !ScenePlay.started) {
			this.setVisible(false);
			this.setEnabled(false);
			ScenePlay.layoutPlay.start();
		}
		super.onActionProc();
	}

	@Override
	public void onRenderProc() {
		super.onRenderProc();
		// Centered by subtracting half the text's width and height from the screen center.
		text.drawXY((int) (Engine.getVirtualWidth() / 2 - text.getWidth() / 2.0f), (int) (Engine.getVirtualHeight() / 2 - text.getHeight() / 2.0f));
	}

	public void show() {
		this.setVisible(true);
		this.setEnabled(true);
	}
}
