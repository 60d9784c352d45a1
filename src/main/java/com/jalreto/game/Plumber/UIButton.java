/*
 * Menu button that draws its label with a stroked style beneath a gradient style and swaps between
 * an off and an on background image. On touch down it switches to the on image, plays the click
 * sound and reports its constructor id to the one registered listener. Scenes use that id to tell
 * buttons apart. On touch up it restores the off image.
 */
package com.jalreto.game.Plumber;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.ui.Button;

public class UIButton extends Button {

	public interface OnDispatchTouchDownListener {
		public void onDispatchTouchDown(int id);
	}

	/**
	 * Pressed image; it is null when layerIdOn is 0, and touch down then keeps whatever background
	 * is showing.
	 */
	private Layer layerButtonOn;

	private Layer layerButtonOff;

	private OnDispatchTouchDownListener listener;

	private int _id;

	UIButton(String text, int x, int y, int id, int layerIdOff, int layerIdOn) {
		_id = id;
		if (layerIdOn != 0)
			this.layerButtonOn = LayerManager.get(layerIdOn);
		else
			this.layerButtonOn = null;

		// A layer id of 0 means no image: the size then falls back to 320×70 scaled units.
		// Otherwise the button takes the off image's size and uses that image as its background.
		if (layerIdOff != 0) {
			this.layerButtonOff = LayerManager.get(layerIdOff);
			this.setWidth(layerButtonOff.getWidth());
			this.setHeight(layerButtonOff.getHeight());
			this.setBackground(layerButtonOff);
		} else {
			this.setWidth(Engine.scalei(320));
			this.setHeight(Engine.scalei(70));
			this.layerButtonOff = null;
		}

		GradiantStyler style0 = new GradiantStyler(Color.rgb(228, 111, 17), Color.rgb(250, 202, 2));
		style0.setSize(Engine.scalei(27));
		style0.setTypeface(Engine.getParameters().getDefaultTypeface());

		TextStyleStroked style1 = new TextStyleStroked();
		style1.setStrokeWidth(Engine.scalei(2));
		style1.setStrokeColor(Color.rgb(154, 58, 46));
		style1.setSize(Engine.scalei(27));
		style1.setColor(Color.rgb(255, 180, 0));
		style1.setTypeface(Engine.getParameters().getDefaultTypeface());

		// style1 is passed first, so the stroked outline is drawn beneath the gradient fill.
		TwoRenderTextStyle<TextStyleStroked, GradiantStyler> composeStyle = new TwoRenderTextStyle<TextStyleStroked, GradiantStyler>(style1, style0);

		this.setAlignVertical(0);
		this.setAlignHorizontal(0);
		if (text != null)
			this.setText(text);
		this.setTextSize(Engine.scalei(26));
		this.setTextColor(Color.rgb(255, 180, 0));
		this.setX(x);
		this.setY(y);

		this.setBevelX(0);
		this.setBevelY(0);
		this.setTextStyle(composeStyle);
	}

	@Override
	public void onTouchDown(int x, int y) {
		if (layerButtonOn != null)
			this.setBackground(layerButtonOn);
		App.sndClick.play();
		// The listener is optional; without one, a touch only changes the image and plays the
		// sound.
		if (listener != null)
			listener.onDispatchTouchDown(_id);
	}

	@Override
	public void onTouchUp(int x, int y) {
		if (layerButtonOff != null)
			this.setBackground(layerButtonOff);
	}

	/**
	 * Restores the released image outside a touch up; does nothing when the button has no off
	 * image.
	 */
	public void resetBackground() {
		if (layerButtonOff != null)
			this.setBackground(layerButtonOff);
	}

	public void setTouchDownListener(OnDispatchTouchDownListener listener) {
		this.listener = listener;
	}

}
