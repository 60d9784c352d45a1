package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;

/**
 * Draws a wheel sprite beside the play area's top-left margin. It starts at 45 degrees, and once
 * open() is called its angle drops by 0.1 radian on every action frame.
 */
public class NodeWheel extends Node {
	public int x = Engine.scalei(ScenePlay.MARGIN_LEFT) - Engine.scalei(20);
	public int y = Engine.scalei(ScenePlay.MARGIN_TOP ) + Engine.scalei(20);
	
	private Layer layer;
	private float angle = (float) Math.toRadians(45);
	public boolean open = false;
	
	public NodeWheel() {
		layer = LayerManager.get(K.GFX_PLAY_WHEEL);
	}
	
	public void onActionProc() {
		if (open) {
			this.angle -= 0.1f;
		}
		super.onActionProc();
	};

	public void onRender() {
		layer.drawXYA(x, y, angle);
	};
	
	public void open() {
		this.open = true;
	}
}
