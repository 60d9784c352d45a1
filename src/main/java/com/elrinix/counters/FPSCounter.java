/*
 * Measures frames per one-second window. Call reset once, then next on each frame. When a frame
 * lands past nextTime, that window's count becomes the FPS and a new window starts at that frame's
 * time.
 */
package com.elrinix.counters;

import android.os.SystemClock;

public final class FPSCounter
{
	private int		count;
	private int		frame;
	private long	lastTime;
	private long	nextTime;

	public int getCount()
	{
		return count;
	}

	public int getFPS()
	{
		return frame;
	}

	public long getLastTime()
	{
		return lastTime;
	}

	public long getNextTime()
	{
		return nextTime;
	}

	public void next()
	{
		count++;

		long time = SystemClock.elapsedRealtime();
		// E.g. 58 calls before the deadline and one after gives an FPS of 59, because count
		// already includes the current frame.
		if (time > nextTime)
		{
			lastTime = time;
			nextTime = time + 1000L;
			frame = count;
			count = 0;
		}
	}

	public void reset()
	{
		lastTime = SystemClock.elapsedRealtime();
		nextTime = lastTime + 1000L;
		count = 0;
		frame = 0;
	}
}
