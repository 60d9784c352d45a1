/*
 * Draws one sprite from LayerManager at a stored position and angle each render; setY lets callers
 * move it vertically.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;

public class NodeLayer extends Node {
	int x, y;
	float angle;
	Layer layer;

	public NodeLayer(int x, int y, int res) {
		super();
		this.x = x;
		this.y = y;
		angle = 0;
		layer = LayerManager.get(res);
	}

	public NodeLayer(int x, int y, int res, float angle) {
		super();
		this.x = x;
		this.y = y;
		this.angle = angle;
		layer = LayerManager.get(res);
	}

	@Override
	public void onRenderProc() {
		// Nothing is drawn when no layer was found for the resource id.
		if (layer != null) {
			layer.drawXYA(x, y, angle);
		}
	}

	public void setY(int y) {
		this.y = y;
	}
}
