/*
 * Canvas backend that draws directly onto RendererCanvas.canvas through the style on every call,
 * caching nothing between frames. drawXY draws each parcel at its offset when parcels exist, and
 * otherwise the whole string. drawXYA rotates only unsplit text, and the remaining variants draw
 * nothing.
 */
package com.elrinix;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class TextCanvas extends Text {
	private Rect r = new Rect();

	protected TextCanvas() {
		// Do nothing
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void draw() {
		this.drawXY(0, 0);
	}

	@Override
	public void drawXY(final int x, final int y) {
		// Both axes are pushed in by a tenth of the font size, for example 3 pixels at size 30.
		final int fontXOffset = (int)(this.style.getSize() * 0.10f);

		if (this.parcels == null) {
			// Offsets by the negated left and top of the whole string's bounds; this path needs a
			// non-null text.
			this.style.getTextBounds(this.text, 0, this.text.length(), r);
			this.style.render(RendererCanvas.canvas, x - r.left + fontXOffset,
					y - r.top + fontXOffset, this.text);
		}
		else {
			final int iter = this.parcels.length;
			for (int i = 0; i < iter; i++) {
				final Parcel parcel = this.parcels[i];
				this.style.render(RendererCanvas.canvas, parcel.x + x + fontXOffset,
						parcel.y + y + fontXOffset, parcel.s);
			}
		}
	}

	@Override
	public void drawXYA(final int x, final int y, final float angle) {
		if (this.parcels == null) {
			final Canvas canvas = RendererCanvas.canvas;
			this.style.getTextBounds(this.text, 0, this.text.length(), r);
			canvas.save();
			canvas.translate(x, y);
			// Radians to degrees
			canvas.rotate(angle * 57.29578f);
			// With 80 by 20 bounds, drawing shifts by -40, -10 in the rotated frame, so the text
			// turns about x, y; save and restore keep the transform off later draws.
			canvas.translate(-(r.right - r.left) / 2, -(r.bottom - r.top) / 2);
			this.style.render(canvas, 0, 0, this.text);
			canvas.restore();
		}
	}

	@Override
    public void drawXYAZ(int x, int y, float a, float z) {
    }

	@Override
	public void drawXYWHB(int x, int y, int w, int h) {
	}

	@Override
	public void drawXYWHB(int x, int y, int w, int h, float b) {
	}

	@Override
	public void drawXYWHC(int x, int y, int w, int h, float hueR, float hueG, float hueB,
			float alpha) {
	}

	@Override
	public void drawXYAZB(int x, int y, float a, float z, float b) {
	}

	@Override
	public void drawXYAZC(int x, int y, float a, float z, float hueR, float hueG, float hueB,
			float alpha) {
	}

	@Override
	public void free() {
	}
}
