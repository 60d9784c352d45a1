/*
 * Tutorial arrows that start hidden and, once NodePipe.onAction shows them, spin and pulse. Each
 * frame factorZoom rises by 0.05 and serves both as the rotation angle and as input to a scale of
 * 1 plus cos/10, which swings between 0.9 and 1.1.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;

public class NodeTuto extends Node {

	private Layer arrows;
	private float factorZoom;
	int x, y;
	
	public NodeTuto(int x, int y) {
		super();
		this.arrows = LayerManager.get(K.GFX_PLAY_TUTO);
		factorZoom = 0f;
		this.x = x;
		this.y = y;
		setVisible(false);
	}
	@Override
	public void onActionProc() {
		factorZoom +=0.05f;
		super.onActionProc();
	}
	@Override
	public void onRenderProc() {
		arrows.drawXYAZ(x, y,factorZoom,1f+(float)(Math.cos(factorZoom)/10d));
	}

}
