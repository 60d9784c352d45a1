/*
 * Banner text that spins into place at screen center and then disappears on its own. display(str)
 * is ignored while an earlier banner is still visible or enabled; otherwise it sets the text and
 * restarts factor at 0. Each action tick adds 0.01 to factor. For the first 100 ticks the text is
 * drawn rotated by an overshoot interpolation from 0 to 360 degrees. It is then drawn upright
 * until factor reaches 1.5, when the node disables and hides itself.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;
import com.elrinix.node.Node;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.utils.MathUtils;

public class UIOvershootText extends Node {

	private Text text;
	private float factor;
	TwoRenderTextStyle<TextStyle, TextStyle> titleStyle;

	public UIOvershootText() {
		GradiantStyler style0 = new GradiantStyler(0xFF01009E, 0xFF007EFF);
		style0.setSize(Engine.scalei(60));
		style0.setTypeface(Engine.getParameters().getDefaultTypeface());

		TextStyleStroked style1 = new TextStyleStroked();
		style1.setStrokeWidth(Engine.scalei(3));
		style1.setStrokeColor(0xFFFFFFFF);
		style1.setSize(Engine.scalei(60));
		style1.setTypeface(Engine.getParameters().getDefaultTypeface());

		titleStyle = new TwoRenderTextStyle<TextStyle, TextStyle>(style1, style0);

		text = Text.create();
		text.setStyle(titleStyle);
		factor = 0;
		this.setEnabled(false);
		this.setVisible(false);
	}

	public void display(String str) {
		// Refusing while busy keeps a running animation from being restarted midway.
		if (this.visible || this.enabled)
			return;
		factor = 0;
		text.setText(str);
		this.setVisible(true);
		this.setEnabled(true);
	}

	public void hide() {
		this.setEnabled(false);
		this.setVisible(false);
	}

	@Override
	public void onActionProc() {
		if (factor < 1.5f)
			factor += 0.01;
		else {
			this.setEnabled(false);
			this.setVisible(false);
		}
	}

	@Override
	public void onRenderProc() {
		// For example, factor 0.5 draws at lerpOvershoot(0, 360, 0.5) degrees converted to
		// radians; above 1 the angle stays 0.
		if (factor <= 1) {
			text.drawXYA(Engine.getVirtualWidth() / 2, Engine.getVirtualHeight() / 2 - Engine.scalei(30), (float) Math.toRadians(MathUtils.lerpOvershoot(0, 360, factor)));
		} else if (factor < 2) {
			text.drawXYA(Engine.getVirtualWidth() / 2, Engine.getVirtualHeight() / 2 - Engine.scalei(30), 0);
		}
	}
}
