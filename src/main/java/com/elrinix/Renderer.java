/*
 * Sets out what a drawing backend must supply. That covers building Layer images from a pack key,
 * resource id, asset path, bitmap or blank size, and creating Text objects. It also covers
 * reacting to surface and engine lifecycle events, and canvas-style drawing with clipping, save
 * and restore, and transforms that affect later calls.
 */
package com.elrinix;

import android.graphics.Bitmap;

public abstract class Renderer  {
	protected abstract Layer createLayerFromK(int k);
	protected abstract void reloadLayerFromK(Layer layer);
	protected abstract Layer createUniqueLayerFromK(int key);
	protected abstract Layer createLayerFromRes(int resIdentifier);
	protected abstract Layer createLayerFromAssets(String path);
	protected abstract Layer createLayerFromBitmap(Bitmap bitmap);
	protected abstract Layer createLayer(int w, int h);
	protected abstract Text createText();

	public abstract void clearLayers();
	protected abstract void onSurfaceCreate();
	protected abstract void onSurfaceDestroy();
	protected abstract void onSurfaceChanged();
	protected abstract void onInitialize();
	protected abstract void onClear();
	protected abstract void onBlast();
	protected abstract void onTerminate();
	
	// Canvas
	public abstract void clipClear();
	/**
	 * Width and height are sizes, not corner coordinates; drawRect takes the same form.
	 */
	public abstract void clipRect(int x, int y, int w, int h);
	public abstract void save();
	public abstract void restore();
	public abstract void drawColor(int color);
	public abstract void drawLine(int sX, int sY, int eX, int eY, int color);
	public abstract void drawCircle(int centerX, int centerY, int radius, int color);
	public abstract void drawRect(int sX, int sY, int w, int h, int color);
	public abstract void rotate(float radians);
	public abstract void scale(float scaleX, float scaleY);
	public abstract void translate(float dx, float dy);
	public abstract void drawTexturedPolygon(Layer layer, Polygon pol);
}
