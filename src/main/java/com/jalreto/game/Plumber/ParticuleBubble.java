/*
 * A short-lived bubble particle that drifts at a constant velocity and shrinks by 2 percent per
 * frame.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.ui.Control;

public class ParticuleBubble extends Control {
	float dx,dy;
	float gravity;
	
	Layer layer = LayerManager.get(K.GFX_UI_BULLE_01);
	
	public void onActionProc() {
		this.setX(this.x + dx);
		this.setY(this.y + dy);
		this.setScaleX(this.scaleX * 0.98f);
		this.setScaleY(this.scaleY * 0.98f);
		if (this.scaleX < 0.05f) { 
			// Starting from 0.4, scaleX falls below 0.05 after about 103 frames, and then the
			// bubble hides itself.
			this.setEnabled(false);
			this.setVisible(false);
		}
	}
	
	public void onRenderProc() {
		// The sprite is offset by half its size so that it is centred on the node's origin.
		layer.drawXY(-layer.getWidth() / 2, -layer.getHeight() / 2);
	}

	public void reset(float xi, float yi, float scaleYc) {
		this.setPivotX(0);
		this.setPivotY(0);
		this.setX(xi);
		this.setY(yi);
		this.setScaleX(0.4f);
		// A random height scale, lowered by scaleYc, is then held within 0.3 to 0.6, with anything
		// under 0.1 reset to 0.3.
		this.setScaleY((float) Math.random() - scaleYc);
		if (getScaleY() < 0 || getScaleY()  < 0.1f) {
			setScaleY(0.1f+0.2f); 
		} 
		if (getScaleY() > 0.6f) setScaleY(0.6f);
		// Velocity components lie between -2.5 and 2.5.
		dx = (float) (Math.random() - 0.5) * 5;
		dy = - (float) (Math.random() - 0.5) * 5;
		gravity = 0.2f;
		this.setEnabled(true);
		this.setVisible(true);
	}

	public void setLayer(int l) {
		this.layer = LayerManager.get(l);
	}

}
