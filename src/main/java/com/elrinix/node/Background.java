/*
 * Wraps one Layer as a node that draws it when visible and does nothing on action. The constructor
 * is protected, so instances come only from the static factories, each taking the layer from a
 * different source. A node made by create() has no layer and draws nothing until setLayer is
 * called.
 */
package com.elrinix.node;

import com.elrinix.Layer;
import com.elrinix.LayerManager;

public class Background extends Node {

	protected Layer layer;

	protected Background() {

	}

	public static final Background create() {
		return(new Background());
	}

	public static final Background createFromAssets(String filename) {
		Background result = new Background();
		result.setLayer(Layer.createFromAssets(filename));
		return(result);
	}

	public static final Background createFromK(int k) {
		Background result = new Background();
		result.setLayer(LayerManager.get(k));
		return(result);
	}

	public static final Background createFromLayer(Layer layer) {
		Background result = new Background();
		result.setLayer(layer);
		return(result);
	}

	public static final Background createFromRes(int resid) {
		Background result = new Background();
		result.setLayer(Layer.createFromRes(resid));
		return(result);
	}

	public Layer getLayer() {
		return(layer);
	}

	@Override
	public void onAction() {

	}

	@Override
	public void onRender() {
		// Overrides onRender itself rather than onRenderProc, so the visible check is repeated
		// here, and a null layer is skipped silently.
		if (visible && layer != null) {
			layer.draw();
		}
	}

	public void setLayer(Layer layer) {
		this.layer = layer;
	}

}
