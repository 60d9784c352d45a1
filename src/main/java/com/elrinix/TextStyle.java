/*
 * Contract a Text relies on for color, size, typeface, bounds measurement and drawing onto a
 * Canvas. Text binds itself to a style through setTextObject in its constructor and in setStyle.
 */
package com.elrinix;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

public interface TextStyle {
	public int getColor();

	public float getSize();

	public void getTextBounds(String text, int start, int end, Rect bounds);

	public Text getTextObject();

	public Typeface getTypeface();

	public void render(Canvas canvas, float x, float y, String text);

	public void setColor(int color);

    public void setSize(float size);

    public void setTextObject(Text text);

    public void setTypeface(Typeface typeface);
}
