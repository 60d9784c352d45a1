package com.elrinix;

import android.graphics.Bitmap;

/**
 * 
 * Layer est la base de tout les supports graphiques. On peut la récupérer
 * par son <i>key</i> via le LayerManager. <br>
 * 
 * Il existe des surcharges de méthodes permettant de : <br>
 * <ul>
 * <li>Dessiner la layer .</li>
 * <li>La mettre a l'echelle.</li>
 * <li>La tourner.</li>
 * <li>La teinter.</li>
 * <li>Utiliser son canal alpha.</li>
 * </ul>
 */
public abstract class Layer {

	/**
	 * Pivot for the rotating and scaling draws in LayerCanvas.
	 */
	protected int centerX, centerY;
	protected boolean freed;
	protected int height, width;
	/**
	 * -1 means the layer has no key, so ensureLoading never reloads it.
	 */
	protected int k = -1;

	protected Layer() {
	}

	/**
	 * Creation d'une layer d'une dimension w, h sans rien dedans.
	 */
	public static final Layer create(int width, int height) {
		// Every factory delegates to Engine.renderer, so the concrete Layer type depends on the
		// active renderer.
		return Engine.renderer.createLayer(width, height);
	}

	/**
	 * Charge une bitmap depuis les assets de la Application.
	 * 
	 * @param name
	 *            le nom du fichier depuis les assets de l'application.
	 */
	public static final Layer createFromAssets(String name) {
		return Engine.renderer.createLayerFromAssets(name);
	}

	/**
	 * Charge une bitmap depuis une bitmap existante
	 */
	public static final Layer createFromBitmap(Bitmap bitmap) {
		return Engine.renderer.createLayerFromBitmap(bitmap);
	}

	/**
	 * Permet de créer une layer à partir de son key.
	 */
	public static final Layer createFromK(int k) {
		return Engine.renderer.createLayerFromK(k);
	}

	/**
	 * Charge une bitmap depuis les ressources de l'application.
	 */
	public static final Layer createFromRes(int id) {
		return Engine.renderer.createLayerFromRes(id);
	}

	/**
	 * Crée une layer unique à partir d'un key.
	 */
	public static final Layer createUniqueFromK(int k) {
		return Engine.renderer.createUniqueLayerFromK(k);
	}

	public abstract void draw();

	public abstract void drawParam(LayerParam param);

	public abstract void drawTris(int ax, int ay, int bx, int by, int cx, int cy, int tx, int ty);

	public abstract void drawXY(int x, int y);

	/**
	 * In LayerCanvas the angle a is in radians and z is a uniform scale.
	 */
	public abstract void drawXYA(int x, int y, float a);

	public abstract void drawXYAZ(int x, int y, float a, float z);

	public abstract void drawXYAZB(int x, int y, float a, float z, float b);

	public abstract void drawXYAZC(int x, int y, float a, float z, float r, float g, float b, float aa);

	public abstract void drawXYWH(int x, int y, int w, int h);

	public abstract void drawXYWHB(int x, int y, int w, int h, float b);

	public abstract void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a);

	/**
	 * Only a freed layer with a key (k >= 0) is rebuilt through the renderer. A layer without a
	 * key stays freed.
	 */
	protected void ensureLoading() {
		if (freed && k >= 0) {
			Engine.getRenderer().reloadLayerFromK(this);
		}
	}

	/**
	 * Here free only marks the layer. Subclasses release their own resources; LayerCanvas also
	 * removes itself from LayerManager.
	 */
	public void free() {
		freed = true;
	}

	public int getHeight() {
		return height;
	}

	public int getK() {
		return k;
	}

	public int getWidth() {
		return width;
	}

	public boolean isFree() {
		return freed;
	}

	/**
	 * Call before drawing a layer that may have been freed, so a keyed layer is reloaded.
	 */
	public void realize() {
		ensureLoading();
	}
}
