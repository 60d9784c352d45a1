/*
 * A short-lived star particle that flies off in a random direction and shrinks by 2 percent per
 * frame until it hides.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.ui.Control;

public class ParticuleStar extends Control {
	float dx,dy;
	float gravity;
	
	Layer layer = LayerManager.get(K.GFX_UI_STAR_ON);
	
	@Override
	public void onActionProc() {
		this.setX(this.x + dx);
		this.setY(this.y + dy);
		this.setScaleX(this.scaleX * 0.98f);
		this.setScaleY(this.scaleY * 0.98f);
		if (this.scaleX < 0.05f) { 
			// Starting from 0.2, the scale falls below 0.05 after about 69 frames.
			this.setEnabled(false);
			this.setVisible(false);
		}
	}


	@Override
	public void onRenderProc() {
		layer.drawXY(-layer.getWidth() / 2, -layer.getHeight() / 2);
	}

	public void reset(float xi, float yi) {
		this.setPivotX(0);
		this.setPivotY(0);
		this.setX(xi);
		this.setY(yi);
		this.setScaleX(0.2f);
		this.setScaleY(0.2f);
		// Velocity components lie between -5 and 5, twice the range used for bubbles.
		dx = (float) (Math.random() - 0.5) * 10;
		dy = - (float) (Math.random() - 0.5) * 10;
		gravity = 0.2f;
		this.setEnabled(true);
		this.setVisible(true);
	}

	public void setLayer(int l) {
		this.layer = LayerManager.get(l);
	}

}
