/*
 * A text style that draws each string twice: first filled with the text color, then outlined by a
 * second paint with its own color and width. Size, typeface and anti-aliasing are copied onto both
 * paints so the outline stays aligned with the fill, while color touches only the fill paint. Each
 * setter changes the paints only when the value differs and then invalidates the attached Text.
 */
package com.elrinix.styles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

public class TextStyleStroked implements TextStyle {

	protected int color;
	protected float size;
	protected Text text;
	protected Typeface typeface;
	protected Paint paint, stroke;

	public TextStyleStroked() {
		paint = new Paint();
		stroke = new Paint();
		// The paint styles are set directly because no setter exists for them. The constructor
		// then applies the defaults and an outline 2 pixels wide.
		paint.setStyle(Paint.Style.FILL);
		stroke.setStyle(Paint.Style.STROKE);
		setTypeface(Engine.getParameters().getDefaultTypeface());
		setSize(Engine.getParameters().getDefaultTextSize());
		setColor(Engine.getParameters().getDefaultTextColor());
		setStrokeColor(0xFFFFFFFF);
		setStrokeWidth(2.0f);
		setAntiAlias(true);
	}

	public boolean getAntiAlias() {
		return(paint.isAntiAlias());
	}

	@Override
	public int getColor() {
		return(color);
	}

	@Override
	public float getSize() {
		return(size);
	}

	public int getStrokeColor() {
		return(stroke.getColor());
	}

	public float getStrokeWidth() {
		return(stroke.getStrokeWidth());
	}

	@Override
	public void getTextBounds(String s, int b, int e, Rect r) {
		// Measures with the fill paint only, so the outline's width is not part of the bounds.
		paint.getTextBounds(s, b, e, r);
	}

	@Override
	public Text getTextObject() {
		return(text);
	}

	@Override
	public Typeface getTypeface() {
		return(typeface);
	}

	@Override
	public void render(Canvas c, float x, float y, String s) {
		c.drawText(s, x, y, paint);
		// The stroke is drawn last, so the outline lies on top of the fill's edges.
		c.drawText(s, x, y, stroke);
	}

	public void setAntiAlias(boolean aa) {
		// Only the fill paint's flag is compared; this setter always updates both paints together,
		// so the stroke's flag matches it.
		if (paint.isAntiAlias() != aa) {
			paint.setAntiAlias(aa);
			stroke.setAntiAlias(aa);
			if (text != null) text.invalidate();
		}
	}

	@Override
	public void setColor(int color) {
		if (this.color != color) {
			this.color = color;
			paint.setColor(this.color);
			if (text != null) text.invalidate();
		}
	}

	@Override
	public void setSize(float size) {
		if (this.size != size) {
			this.size = size;
			paint.setTextSize(this.size);
			stroke.setTextSize(this.size);
			if (text != null) text.invalidate();
		}
	}

	public void setStrokeColor(int color) {
		if (stroke.getColor() != color) {
			stroke.setColor(color);
			if (text != null) text.invalidate();
		}
	}

	public void setStrokeWidth(float width) {
		if (stroke.getStrokeWidth() != width) {
			stroke.setStrokeWidth(width);
			if (text != null) text.invalidate();
		}
	}

	@Override
	public void setTextObject(Text t) {
		text = t;
		if (text != null && text.getStyle() != this) {
			text.setStyle(this);
			text.invalidate();
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		if (this.typeface != typeface) {
			this.typeface = typeface;
			paint.setTypeface(this.typeface);
			stroke.setTypeface(this.typeface);
			if (text != null) text.invalidate();
		}
	}

}
