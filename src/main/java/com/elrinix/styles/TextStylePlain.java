/*
 * A text style that draws strings with one Paint. It keeps the color, size and typeface alongside
 * the paint, plus a link to the Text it styles. The constructor applies the engine defaults,
 * fill-and-stroke and anti-aliasing before any Text is attached. Each setter changes the paint
 * only when the value differs and then invalidates the attached Text, so repeating the same value
 * does nothing.
 */
package com.elrinix.styles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

public class TextStylePlain implements TextStyle {

	protected int color;
	protected float size;
	protected Text text;
	protected Typeface typeface;
	protected Paint paint;

	public TextStylePlain() {
		paint = new Paint();
		setTypeface(Engine.getParameters().getDefaultTypeface());
		setSize(Engine.getParameters().getDefaultTextSize());
		setColor(Engine.getParameters().getDefaultTextColor());
		setPaintStyle(Paint.Style.FILL_AND_STROKE);
		setAntiAlias(true);
	}

	public boolean getAntiAlias() {
		return(paint.isAntiAlias());
	}

	@Override
	public int getColor() {
		return(color);
	}

	public Paint.Style getPaintStyle() {
		return(paint.getStyle());
	}

	@Override
	public float getSize() {
		return(size);
	}

	@Override
	public void getTextBounds(String s, int b, int e, Rect r) {
		// Measures with the same paint that render uses, so the bounds follow the current size and
		// typeface.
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
	}

	public void setAntiAlias(boolean aa) {
		if (paint.isAntiAlias() != aa) {
			paint.setAntiAlias(aa);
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

	public void setPaintStyle(Paint.Style paintstyle) {
		if (paint.getStyle() != paintstyle) {
			paint.setStyle(paintstyle);
			if (text != null) text.invalidate();
		}
	}

	@Override
	public void setSize(float size) {
		if (this.size != size) {
			this.size = size;
			paint.setTextSize(this.size);
			if (text != null) text.invalidate();
		}
	}

	@Override
	public void setTextObject(Text t) {
		text = t;
		// The identity check leaves a Text that already uses this style untouched. Passing null
		// only detaches the style and does not tell the old Text.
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
			if (text != null) text.invalidate();
		}
	}

}
