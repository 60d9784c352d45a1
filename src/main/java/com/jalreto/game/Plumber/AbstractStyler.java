/*
 * Base TextStyle that stores typeface, colour, size and the attached Text; each setter keeps its
 * value and, when a Text is attached, invalidates it so the change is redrawn. Subclasses supply
 * the remaining TextStyle methods, such as render and getTextBounds.
 */
package com.jalreto.game.Plumber;

import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

public abstract class AbstractStyler implements TextStyle {
	protected Typeface typeface;
	protected int color;
	protected Text t;
	protected float size;

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public float getSize() {
		return this.size;
	}

	@Override
	public Text getTextObject() {
		return this.t;
	}

	@Override
	public Typeface getTypeface() {
		return this.typeface;
	}

	@Override
	public void setColor(int c) {
		this.color = c;
		if (t != null) {
			t.invalidate();
		}
	}

	@Override
	public void setSize(float s) {
		this.size = s;
		if (t != null) {
			t.invalidate();
		}
	}

	@Override
	public void setTextObject(Text t) {
		this.t = t;
		this.t.invalidate();
	}

	@Override
	public void setTypeface(Typeface tf) {
		this.typeface = tf;
		if (t != null) {
			t.invalidate();
		}
	}

}
