package com.elrinix.interfaces;

/**
 * Receives the queued touches in virtual-screen coordinates. Returning true takes the event, so
 * the listeners after this one don't see it.
 */
public interface ITouchable {
	public boolean onProcessTouchDown(int x, int y);

	public boolean onProcessTouchMove(int x, int y);

	public boolean onProcessTouchUp(int x, int y);
}
