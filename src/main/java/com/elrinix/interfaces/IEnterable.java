package com.elrinix.interfaces;

/**
 * Entered and left by Engine.setScene; ready in between.
 */
public interface IEnterable {
	public boolean isReady();

	public void onEnter();

	public void onLeave();
}
