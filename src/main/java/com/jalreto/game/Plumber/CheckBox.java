/*
 * Abstract button that toggles between on and off background layers supplied by subclasses on each
 * touch-down. Its size is taken from the off layer when it is built.
 */
package com.jalreto.game.Plumber;

import com.elrinix.Layer;
import com.elrinix.ui.Button;

public abstract class CheckBox extends Button {
	public boolean active = false;

	public CheckBox() {
		setBackground(getOff());
		Layer l = getBackground();
		setWidth(l.getWidth());
		setHeight(l.getHeight());
	}

	public void active() {
		active = !active;
		setBackground(active ? getOn() : getOff());
	}

	protected abstract Layer getOn();

	protected abstract Layer getOff();

	@Override
	public void onTouchDown(int tx, int ty) {
		active();
	}

	@Override
	public void onTouchUp(int tx, int ty) {
	}
}
