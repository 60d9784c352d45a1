package com.elrinix.interfaces;

/**
 * A node that takes part in the action step.
 */
public interface IActionnable {
	public void onAction();
}
