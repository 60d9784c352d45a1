/*
 * A node that draws one Layer at a position with a rotation angle and an optional zoom. The size
 * setters also keep the center at half the width and height, while the pivot is fixed at zero and
 * its setters ignore their argument. Drawing happens in onRenderProc, so Node's visibility check
 * still applies, and a sprite without a layer draws nothing.
 */
package com.elrinix.node;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.interfaces.IMoveable;
import com.elrinix.interfaces.IRotable;
import com.elrinix.interfaces.ISizeable;

public class Sprite extends Node implements ISizeable, IMoveable, IRotable {

	protected float angle, centerX, centerY, height, width, x, y, zoom;
	protected Layer layer;

	protected Sprite() {

	}

	public static final Sprite create() {
		return(new Sprite());
	}

	public static final Sprite createFromK(int k) {
		Sprite result = new Sprite();
		result.setLayer(LayerManager.get(k));
		return(result);
	}

	@Override
	public float getAngle() {
		return(angle);
	}

	public float getCenterX() {
		return(centerX);
	}

	public float getCenterY() {
		return(centerY);
	}

	@Override
	public float getHeight() {
		return(height);
	}

	public Layer getLayer() {
		return(layer);
	}

	@Override
	public float getPivotX() {
		return(0.0f);
	}

	@Override
	public float getPivotY() {
		return(0.0f);
	}

	@Override
	public float getWidth() {
		return(width);
	}

	@Override
	public float getX() {
		return(x);
	}

	@Override
	public float getY() {
		return(y);
	}

	public float getZoom() {
		return(zoom);
	}

	@Override
	public void onRenderProc() {
		if (layer != null) {
			// A zoom of 0, the field's default, is treated like 1, so a sprite whose zoom was
			// never set still draws at normal scale; a zoom of 2.0 takes the drawXYAZ branch.
			if (zoom == 0.0f || zoom == 1.0f) {
				// The int cast truncates toward zero, so x = 10.7 draws at 10 and x = -0.5 draws
				// at 0.
				layer.drawXYA((int) x, (int) y, angle);
			} else {
				layer.drawXYAZ((int) x, (int) y, angle, zoom);
			}
		}
	}

	@Override
	public void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public void setHeight(float height) {
		this.height = height;
		// For a height of 64 the center becomes 32.
		this.centerY = 0.5f * height;
	}

	public void setLayer(Layer layer) {
		this.layer = layer;
	}

	public void setLayerFromK(int k) {
		this.layer = LayerManager.get(k);
	}

	@Override
	public void setPivotX(float pivotX) {

	}

	@Override
	public void setPivotY(float pivotY) {

	}

	@Override
	public void setWidth(float width) {
		this.width = width;
		this.centerX = 0.5f * width;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

}
