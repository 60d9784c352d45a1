/*
 * Runs Engine.onTemporalThread on a new thread as soon as the object is constructed. A static
 * one-permit semaphore lets only one such call run at a time, and an interrupt while waiting skips
 * the call.
 */
package com.elrinix;

import java.util.concurrent.Semaphore;

final class ThreadTemporal extends Thread
{
	private static final Semaphore semaphore = new Semaphore(1);

	protected ThreadTemporal()
	{
		this.start();
	}

	public void run()
	{
		try
		{
			semaphore.acquire();
		}
		catch (final InterruptedException e)
		{
			return;
		}
		Engine.onTemporalThread();
		semaphore.release();
	}
}
