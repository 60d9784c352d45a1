/*
 * Draws one bubble sprite at a random spot in a band near the right side, growing its scale each
 * frame until factor reaches 1, then respawning at a new random spot. It is drawn only below the
 * water surface whose height comes from the play layout.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;

public class NodeBubble extends Node {
	
	public int x, y;
	public int miny, maxy;
	private float factor;
	Layer layer = LayerManager.get(K.GFX_UI_BULLE_01);

	public NodeBubble() {
		// The first start scale lies in 0 to 0.099; respawns divide by 100 instead, starting
		// anywhere from 0 to 0.99.
		factor = (int) (Math.random() * 100d) / 1000f;
		x = Engine.scalei(290) + Engine.scalei((int)(Math.random()*20d));
		y = Engine.scalei((int)(Math.random()*390d)+20);
	}

	@Override
	public void onActionProc() {
		if (factor < 1) {
			factor += 0.005f;
		} else if (factor >= 1) {
			x = Engine.scalei(290) + Engine.scalei((int)(Math.random()*20d));
			y = Engine.scalei((int)(Math.random()*390d)+20);
			factor = (int) (Math.random() * 100d) / 100f;
		}
	}

	@Override
	public void onRenderProc() {
		// 418 minus the water height is the surface line, so only bubbles under it are drawn, at a
		// third of factor as scale.
		if(y>Engine.scalei(418)-ScenePlay.layoutPlay.nodeWater.height){
			layer.drawXYAZ(x, y, 0, factor/3);			
		}
	}
}
