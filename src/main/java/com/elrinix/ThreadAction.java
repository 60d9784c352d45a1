package com.elrinix;

import java.util.concurrent.Semaphore;

/**
 * This class runs the engine's action loop on a new thread.
 */
final class ThreadAction extends Thread {
	/**
	 * The permit is static and single, so a second instance waits until the running action loop
	 * returns.
	 */
	private static final Semaphore semaphore = new Semaphore(1);

	protected ThreadAction() {
		this.start();
	}

	@Override
	public void run() {
		try {
			semaphore.acquire();
		}
		catch (final InterruptedException e) {
			return;
		}

		Engine.onActionThread();
		
		semaphore.release();
	}
}
