/*
 * Fixed 200×60 (scaled) text button with white stroked-and-gradient lettering and no background
 * images. Touch down plays the click sound and passes the constructor id to the listener set
 * through setTouchListener, if there is one. Unlike UIButton, it has no touch-up handling and no
 * image swap.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.ui.Button;

public class UIButtonFeedback extends Button {

	public interface OnDispatchTouchListener {
		public void onDispatchTouchDown(int id);
	}

	private OnDispatchTouchListener listener;

	private int _id;

	UIButtonFeedback(String text, int x, int y, int id) {
		_id = id;

		this.setWidth(Engine.scalei(200));
		this.setHeight(Engine.scalei(60));

		// Both gradient ends are white, so the fill is flat; the outline comes from style1's black
		// stroke drawn underneath.
		GradiantStyler style0 = new GradiantStyler(Color.WHITE, Color.WHITE);
		style0.setSize(Engine.scalei(27));
		style0.setTypeface(Engine.getParameters().getDefaultTypeface());

		TextStyleStroked style1 = new TextStyleStroked();
		style1.setStrokeWidth(Engine.scalei(2));
		style1.setStrokeColor(Color.BLACK);
		style1.setSize(Engine.scalei(27));
		style1.setColor(Color.WHITE);
		style1.setTypeface(Engine.getParameters().getDefaultTypeface());

		// style1 comes first: the black outline is drawn, then the white fill over it.
		TwoRenderTextStyle<TextStyleStroked, GradiantStyler> composeStyle = new TwoRenderTextStyle<TextStyleStroked, GradiantStyler>(style1, style0);

		this.setAlignVertical(0);
		this.setAlignHorizontal(0);
		if (text != null)
			this.setText(text);
		this.setTextSize(Engine.scalei(28));
		this.setTextColor(Color.rgb(255, 180, 0));
		this.setX(x);
		this.setY(y);

		this.setBevelX(0);
		this.setBevelY(0);
		this.setTextStyle(composeStyle);
	}

	@Override
	public void onTouchDown(int x, int y) {
		App.sndClick.play();
		if (listener != null)
			listener.onDispatchTouchDown(_id);
	}

	public void setTouchListener(OnDispatchTouchListener listener) {
		this.listener = listener;
	}

}
