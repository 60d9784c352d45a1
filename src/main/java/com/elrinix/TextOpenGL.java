/*
 * OpenGL backend that rasterizes the laid-out text into a bitmap and uploads it to a LayerOpenGL,
 * which does the actual drawing. Every draw variant first runs updateOnAction and then
 * updateOnRender, so a change to the text or style rebuilds the bitmap through onRebuildText
 * before the layer is drawn. Nothing is drawn while no layer exists. The layer is the only state
 * here: releaseLayer removes it from the atlas, while free and finalize call its free method.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

public class TextOpenGL extends Text {
    private LayerOpenGL layer;

	private void releaseLayer() {
		if (this.layer != null) {
			this.layer.removeFromAtlas();
			this.layer = null;
		}
	}

	@Override
    public void draw() {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.draw();
		}
	}

	@Override
    public void drawXY(final int x, final int y) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXY(x, y);
		}
	}

	@Override
    public void drawXYA(final int x, final int y, final float angle) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXYA(x, y, angle);
		}
	}

	@Override
    public void drawXYAZ(final int x, final int y, final float angle, final float zoom) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXYAZ(x, y, angle, zoom);
		}
	}

	@Override
	public void drawXYWHB(int x, int y, int w, int h) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXYWH(x, y, w, h);
		}
	}

	@Override
	public void drawXYWHB(int x, int y, int w, int h, float b) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXYWHB(x, y, w, h, b);
		}
	}

	@Override
	public void drawXYWHC(int x, int y, int w, int h, float hueR, float hueG, float hueB,
			float alpha) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXYWHC(x, y, w, h, hueR, hueG, hueB, alpha);
		}
	}

	@Override
	public void drawXYAZB(final int x, final int y, final float angle, final float zoom,
			final float brightness) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXYAZB(x, y, angle, zoom, brightness);
		}
	}

	@Override
    public void drawXYAZC(final int x, final int y, final float angle, final float zoom,
    		final float hueR, final float hueG, final float hueB, final float alpha) {
		this.updateOnAction();
		this.updateOnRender();
		if (this.layer != null) {
			this.layer.drawXYAZC(x, y, angle, zoom, hueR, hueG, hueB, alpha);
		}
    }

	@Override
	protected void finalize() throws Throwable {
		if (this.layer != null) {
			this.layer.free();
			this.layer = null;
		}
		super.finalize();
	}

	@Override
	public void free() {
		// After this, layer is null, so the next rebuild triggered by dirty creates a new layer.
		if (this.layer != null) {
			this.layer.free();
			this.layer = null;
		}
	}

	@Override
	public Layer getLayer() {
		return this.layer;
	}

	@Override
	public void onRebuildText() {
		// Empty or unmeasured text renders nothing, so any existing layer is released.
		if (this.width <= 0 || this.height <= 0) {
			this.releaseLayer();
			return;
		}

		// Example: size 20 gives inset 2, so text 100 by 30 gets a 104 by 34 bitmap, unless that
		// exceeds the atlas size minus twice ATLAS_MARGIN.
		final int inset = (int)(this.style.getSize() * 0.10f);

		/* Bitmap size is the text size plus the insets, clamped to the
		 * atlas size minus a margin */
		int w = (int)(this.width + inset + inset);
		w = w > RendererOpenGL.atlasWidth - 2 * RendererOpenGL.ATLAS_MARGIN ? RendererOpenGL.atlasWidth - 2 * RendererOpenGL.ATLAS_MARGIN : w;
		int h = (int)(this.height + inset + inset);
		h = h > RendererOpenGL.atlasHeight - 2 * RendererOpenGL.ATLAS_MARGIN ? RendererOpenGL.atlasHeight - 2 * RendererOpenGL.ATLAS_MARGIN : h;
		// Create the bitmap
		final Bitmap bitmap = Bitmap.createBitmap(w, h,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		// Clean the canvas
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// Full text
		if (this.parcels == null) {
			// Without parcels the string is drawn at the origin, with no inset.
			this.style.render(canvas, 0.0f, 0.0f, this.text);
		}
		// Text split into parcels
		else {
			final int iter = this.parcels.length;
			for (int i = 0; i < iter; i++) {
				final Parcel parcel = this.parcels[i];
				// Each line is drawn at its alignment offsets, shifted by the inset on both axes.
				this.style.render(canvas, parcel.x + inset, parcel.y + inset, parcel.s);
			}
		}
		// A new layer of the bitmap's size is made when none exists or the bitmap is larger than
		// the measured text, and the old layer leaves the atlas first. Otherwise the existing
		// layer is refilled.
		if (w > this.width || h > this.height || this.layer == null) {
			this.releaseLayer();
			this.layer = (LayerOpenGL)LayerOpenGL.create(w, h);
		}
		this.layer.node.flushBitmap(bitmap, 1);
		// The pixels are uploaded by this point, so the bitmap's memory is released at once.
		bitmap.recycle();
		this.dirty = false;
	}
}
