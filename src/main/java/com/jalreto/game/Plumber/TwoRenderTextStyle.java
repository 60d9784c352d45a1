/*
 * Merges two text styles into one: render draws the text with t1 first and then with t2 on top at
 * the same point. Size and typeface setters go to both styles. Color, typeface and text-object
 * getters, and the color setter, are answered by t2 alone. getSize and getTextBounds report the
 * larger extent of the two.
 */
package com.jalreto.game.Plumber;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

public class TwoRenderTextStyle<T1 extends TextStyle, T2 extends TextStyle> implements TextStyle {

	public T1 t1;
	public T2 t2;
	/**
	 * Scratch rectangle reused by getTextBounds to receive t2's bounds, so measuring does not
	 * allocate.
	 */
	private Rect r;

	public TwoRenderTextStyle(T1 text0, T2 text1) {
		t1 = text0;
		t2 = text1;
		r = new Rect();
	}

	@Override
	public int getColor() {
		return t2.getColor();
	}

	@Override
	public float getSize() {
		return Math.max(t1.getSize(), t2.getSize());
	}

	@Override
	public void getTextBounds(String string, int start, int end, Rect bounds) {

		t1.getTextBounds(string, start, end, bounds);
		t2.getTextBounds(string, start, end, r);
		// Union of the two boxes: for example, t1 giving left 0, right 50 and t2 giving left -2,
		// right 52 yields left -2, right 52.
		bounds.left = Math.min(bounds.left, r.left);
		bounds.top = Math.min(bounds.top, r.top);
		bounds.right = Math.max(bounds.right, r.right);
		bounds.bottom = Math.max(bounds.bottom, r.bottom);
	}

	@Override
	public Text getTextObject() {
		return t2.getTextObject();
	}

	@Override
	public Typeface getTypeface() {
		return t2.getTypeface();
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) {
		t1.render(canvas, x, y, text);
		t2.render(canvas, x, y, text);
	}

	@Override
	public void setColor(int color) {
		t2.setColor(color);
	}

	@Override
	public void setSize(float size) {
		t1.setSize(size);
		t2.setSize(size);
	}

	@Override
	public void setTextObject(Text text) {
		// Each link is set only when it differs, so calling this again with the same text changes
		// nothing.
		if (t2.getTextObject() != text) {
			t2.setTextObject(text);
		}
		if (t1.getTextObject() != text) {
			t1.setTextObject(text);
		}
		if (text.getStyle() != this) {
			text.setStyle(this);
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		t1.setTypeface(typeface);
		t2.setTypeface(typeface);
	}
}
