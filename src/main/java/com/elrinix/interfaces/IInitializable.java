package com.elrinix.interfaces;

/**
 * Initialized once before its first use, until it is terminated.
 */
public interface IInitializable {
	public boolean isInitialized();

	public void onInitialize();

	public void onTerminate();
}
