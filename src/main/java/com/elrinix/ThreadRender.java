package com.elrinix;

import java.util.concurrent.Semaphore;

/**
 * This class runs the engine's render loop on a new thread.
 */
final class ThreadRender extends Thread {
	/**
	 * The permit is static and single, so a second instance waits until the running render loop
	 * returns.
	 */
	private static final Semaphore semaphore = new Semaphore(1);

	protected ThreadRender() {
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

		Engine.onRenderThread();
		
		semaphore.release();
	}
}
