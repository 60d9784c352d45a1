/*
 * Draws text with a vertical gradient from color0 at the top of the text's bounds to color1 at the
 * bottom. The shader depends on those bounds, so it is rebuilt before every render and whenever
 * the colors, size or typeface change. When the attached text object or its text is null, the
 * rebuild is skipped and any earlier shader stays in place.
 */
package com.jalreto.game.Plumber;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public class GradiantStyler extends AbstractStyler {
	Paint p;
	int color0, color1;

	/**
	 * Crée un style Gradient
	 * 
	 * @param color0
	 *            De cette couleur...
	 * @param color1
	 *            ...vers cette couleur
	 */
	public GradiantStyler(int color0, int color1) {
		this.color0 = color0;
		this.color1 = color1;
		p = new Paint();
		p.setAntiAlias(true);
	}

	@Override
	public void getTextBounds(String text, int start, int count, Rect bounds) {
		p.getTextBounds(text, start, count, bounds);
	}

	@Override
	public void render(Canvas canvas, float x, float y, String t) {
		resetGradiant();
		canvas.drawText(t, x, y, p);
	}

	public void resetGradiant() {
		if (this.t != null && this.t.getText() != null) {
			Rect b = new Rect();
			getTextBounds(this.t.getText(), 0, this.t.getText().length(), b);
			// Both x values are 0, so the colour changes only vertically; MIRROR reflects the
			// gradient beyond the bounds.
			LinearGradient lg = new LinearGradient(0, b.top, 0, b.bottom, color0, color1, Shader.TileMode.MIRROR);
			p.setShader(lg);
		}
	}

	public void setColors(int color0, int color1) {
		this.color0 = color0;
		this.color1 = color1;
		resetGradiant();
	}

	@Override
	public void setSize(float f) {
		p.setTextSize(f);
		resetGradiant();
		super.setSize(f);
	}

	@Override
	public void setTypeface(Typeface tf) {
		p.setTypeface(tf);
		resetGradiant();
		super.setTypeface(tf);
	}
}
